/*
 * Decodes and encodes the shipping-address reference as a JSON object with required "id" and
 * "type" fields, read in any order. For example, {"type":"addresses","id":"42"} yields id "42"
 * with type addresses, while {"id":"42"} reads through and then fails once the object closes.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderV3RelationshipsShippingAddressDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderV3RelationshipsShippingAddressData>() {
    override fun toString(): String = "GeneratedJsonAdapter(OrderV3RelationshipsShippingAddressData)"

    /**
     * selectName returns 0 for "id", 1 for "type" and -1 for any other name, and the when below
     * branches on these values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<OrderV3RelationshipsShippingAddressData.Type> =
        moshi.adapter(OrderV3RelationshipsShippingAddressData.Type::class.java,
            emptySet(), "type")

    /**
     * A repeated key overwrites the earlier value, because each case simply reassigns.
     */
    override fun fromJson(reader: JsonReader): OrderV3RelationshipsShippingAddressData {
        // Both fields start as null so the checks after the loop can tell which key never
        // appeared.
        var arg0: String? = null
        var arg1: OrderV3RelationshipsShippingAddressData.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws here while reading, but an absent "id" throws only
                    // after the object closes.
                    arg0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
            1 -> {
                arg1 = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                }
                -1 -> {
                    // Extra fields are skipped, so they do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, and absence is caught only here, after the whole object has
        // been read.
        return OrderV3RelationshipsShippingAddressData(
            id = arg0 ?: throw Util.missingProperty("id", "id", reader),
            type = arg1 ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Writes both fields in a fixed order, id then type, so the output from any instance decodes
     * back to an equal one.
     */
    override fun toJson(writer: JsonWriter, value_: OrderV3RelationshipsShippingAddressData?) {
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
