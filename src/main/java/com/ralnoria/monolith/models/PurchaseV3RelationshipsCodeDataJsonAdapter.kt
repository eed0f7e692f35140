/*
 * Reads and writes PurchaseV3RelationshipsCodeData as a JSON object through Moshi delegates. The
 * constructor takes a string adapter and an enum adapter from the given Moshi. fromJson collects
 * each key's value into a local before building the data class. toJson writes both keys in a fixed
 * order through the same delegates.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseV3RelationshipsCodeDataJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseV3RelationshipsCodeData>() {
    /**
     * The index of a name in this list is what selectName returns, so 0 maps to id and 1 to type,
     * and reordering it changes the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(
        kotlin.String::class.java, kotlin.collections.emptySet(),
        "id"
    )
    private val typeAdapter: JsonAdapter<PurchaseV3RelationshipsCodeData.Type> =
        moshi.adapter(PurchaseV3RelationshipsCodeData.Type::class.java,
        kotlin.collections.emptySet(), "type")

    override fun toString(): String {
        return StringBuilder(53).let {builder -> builder.append("GeneratedJsonAdapter(PurchaseV3RelationshipsCodeData)") }.toString()
    }

    override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsCodeData {
        var id: kotlin.String? = null
        var type: PurchaseV3RelationshipsCodeData.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a field throws here instead of leaving the field
                // unset.
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown key's whole value, nested objects included,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws a missing-property error, while a repeated key keeps
        // its last value.
        return PurchaseV3RelationshipsCodeData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseV3RelationshipsCodeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
