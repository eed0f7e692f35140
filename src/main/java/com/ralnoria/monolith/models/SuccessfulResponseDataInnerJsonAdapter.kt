/*
 * Converts between SuccessfulResponseDataInner and a JSON object with keys id, type and
 * attributes. Each value is handed to an adapter obtained from Moshi at construction. fromJson
 * keeps each known value in a local, skips unknown keys, and builds the object only after the
 * closing brace, so all three keys must be present and non-null. toJson writes the three keys in a
 * fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuccessfulResponseDataInnerJsonAdapter(moshi: Moshi) : JsonAdapter<SuccessfulResponseDataInner>() {
    private val options = JsonReader.Options.of("id",
            "type",
            "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
           "id")

    private val typeAdapter: JsonAdapter<SuccessfulResponseDataInner.Type> = moshi.adapter(SuccessfulResponseDataInner.Type::class.java, kotlin.collections.emptySet(),
           "type")

    /**
     * The nested attributes object is decoded by whichever adapter Moshi resolves for
     * SuccessfulResponseDataInnerAttributes.
     */
    private val successfulResponseDataInnerAttributesAdapter: JsonAdapter<SuccessfulResponseDataInnerAttributes> = moshi.adapter(SuccessfulResponseDataInnerAttributes::class.java, kotlin.collections.emptySet(),
           "attributes")

    /**
     * Capacity 49 fits the result exactly: 20 + 27 + 2 characters.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter").append('(').append("SuccessfulResponseDataInner").append(')')
    }

    override fun fromJson(reader: JsonReader): SuccessfulResponseDataInner {
        var id: String? = null
        var type_: SuccessfulResponseDataInner.Type? = null
        var attributes: SuccessfulResponseDataInnerAttributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of options: 0 is id, 1 is type, 2 is attributes, and -1 is
            // any other key.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("id", "id", reader)
                1 -> type_ = typeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("type", "type", reader)
                2 -> attributes = successfulResponseDataInnerAttributesAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If type never appeared, this throws missingProperty even when id and attributes were
        // read.
        return SuccessfulResponseDataInner(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type_ ?: throw Util.missingProperty("type", "type", reader),
                attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: SuccessfulResponseDataInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        successfulResponseDataInnerAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
