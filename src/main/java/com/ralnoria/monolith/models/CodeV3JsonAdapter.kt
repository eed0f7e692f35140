/*
 * Reads and writes CodeV3 as a JSON object with id, type and attributes keys. The type and the
 * nested attributes object go to whatever adapters Moshi resolves for CodeV3.Type and
 * CodeV3Attributes. fromJson accepts the keys in any order and skips unknown keys along with their
 * values. It raises a JsonDataException when any of the three keys is null or missing. toJson
 * emits all three keys in the same order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CodeV3JsonAdapter(moshi: Moshi) : JsonAdapter<CodeV3>() {
    /**
     * Indices 0 to 2 in this list match the branches in fromJson, so the two must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val typeAdapter: JsonAdapter<CodeV3.Type> = moshi.adapter(
        CodeV3.Type::class.java, emptySet(), "type"
    )
    private val codeV3AttributesAdapter: JsonAdapter<CodeV3Attributes> = moshi.adapter(
        CodeV3Attributes::class.java, emptySet(), "attributes"
    )

    /**
     * 28 is the exact length of the text: 21 for the prefix with its parenthesis, 6 for CodeV3 and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(28) { append("GeneratedJsonAdapter(CodeV3)") }
    }

    override fun fromJson(reader: JsonReader): CodeV3 {
        var id: String? = null
        var type: CodeV3.Type? = null
        var attributes: CodeV3Attributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("type", "type", reader)
                // The delegate consumes the whole nested object, leaving the reader at the next
                // key of this object.
                2 -> attributes = codeV3AttributesAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has already consumed the unknown key, so this discards its value,
                    // whether scalar, array or object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CodeV3(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CodeV3?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("attributes")
        codeV3AttributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
