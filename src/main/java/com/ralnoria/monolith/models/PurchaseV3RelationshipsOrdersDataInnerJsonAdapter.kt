/*
 * Converts PurchaseV3RelationshipsOrdersDataInner to and from a JSON object with the keys "id" and
 * "type", handing each value to an adapter taken from the Moshi instance at construction. fromJson
 * gathers both fields in locals while it scans keys in any order, then builds the object once the
 * closing brace is consumed. toJson writes the two keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseV3RelationshipsOrdersDataInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseV3RelationshipsOrdersDataInner>() {
    /**
     * selectName returns the index of a matching key (0 for "id", 1 for "type") or -1 for any
     * other key, which the loop skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")


    private val typeAdapter: JsonAdapter<PurchaseV3RelationshipsOrdersDataInner.Type> = moshi.adapter(PurchaseV3RelationshipsOrdersDataInner.Type::class.java, emptySet(), "type")

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("PurchaseV3RelationshipsOrdersDataInner").append(')')
    }

    override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsOrdersDataInner {
        var id: String? = null
        var type: PurchaseV3RelationshipsOrdersDataInner.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails at once, while a repeated key just overwrites
                // the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that is reported as a missing
        // property, not filled with a default.
        return PurchaseV3RelationshipsOrdersDataInner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: PurchaseV3RelationshipsOrdersDataInner?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value_`.id)
        writer.name("type")
        typeAdapter.toJson(writer, `value_`.type)
        writer.endObject()
    }
}
