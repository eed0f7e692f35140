/*
 * Reads and writes OrderV3RelationshipsProduct as a JSON object with one required key, "data". The
 * value goes to the nested OrderV3RelationshipsProductData adapter. Unknown keys are skipped, and
 * a null or missing "data" raises an error.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderV3RelationshipsProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderV3RelationshipsProduct>() {

    override fun toString(): String = "GeneratedJsonAdapter(OrderV3RelationshipsProduct)"

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The nested adapter checks id and type, so its errors surface through this call.
     */
    private val orderV3RelationshipsProductDataAdapter:
            JsonAdapter<OrderV3RelationshipsProductData> =
        moshi.adapter(
            OrderV3RelationshipsProductData::class.java,
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): OrderV3RelationshipsProduct {
        var arg0: OrderV3RelationshipsProductData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "data_" is the property name given in error messages, and "data" is the JSON
                    // key.
                    arg0 = orderV3RelationshipsProductDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "data" key appeared, arg0 is still null and missingProperty is thrown.
        return OrderV3RelationshipsProduct(
            data = arg0 ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderV3RelationshipsProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        orderV3RelationshipsProductDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
