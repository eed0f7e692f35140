/*
 * Converts between SuccessfulResponseDataInnerAttributes and a JSON object with keys name and
 * content. fromJson collects the known values into locals, skips unknown keys, and builds the
 * object only after the closing brace. toJson writes both keys in a fixed order through the same
 * delegate adapters.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SuccessfulResponseDataInnerAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<SuccessfulResponseDataInnerAttributes>() {
    /**
     * selectName returns 0 for name, 1 for content and -1 for any other key, which matches the
     * when branches below.
     */
    private val options = JsonReader.Options.of(
      "name",
      "content"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
           "name")

    private val listOfAnyAdapter = moshi.adapter<List<Any>>(Types.newParameterizedType(List::class.java, Any::class.java),
           kotlin.collections.emptySet(), "content")

    /**
     * Capacity 59 is the exact length of the result: 20 for the prefix, 37 for the class name and
     * 2 for the parentheses.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter").append('(').append("SuccessfulResponseDataInnerAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): SuccessfulResponseDataInnerAttributes {
        var name: String? = null
        var content: List<Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here. A repeated key overwrites the earlier value,
                // so the last one wins.
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("name", "name", reader)
                1 -> content = listOfAnyAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so it throws missingProperty.
        return SuccessfulResponseDataInnerAttributes(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: SuccessfulResponseDataInnerAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("content")
        listOfAnyAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
