/*
 * Reads and writes PurchaseV3RelationshipsOrders as a JSON object whose only known key, "data",
 * holds an array. A list adapter from Moshi decodes that array element by element, passing each
 * element to the adapter Moshi has for PurchaseV3RelationshipsOrdersDataInner. Other keys are
 * skipped on read, and fromJson throws if "data" is missing or null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchaseV3RelationshipsOrdersJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseV3RelationshipsOrders>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The parameterized type List<PurchaseV3RelationshipsOrdersDataInner> lets Moshi choose its
     * list adapter, so an empty JSON array yields an empty list, not an error.
     */
    private val listOfPurchaseV3RelationshipsOrdersDataInnerAdapter: JsonAdapter<List<PurchaseV3RelationshipsOrdersDataInner>> = moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseV3RelationshipsOrdersDataInner::class.java), emptySet(), "data")

    /**
     * Capacity 51 is the exact length of the result: 21 characters of prefix, 29 of the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PurchaseV3RelationshipsOrders").append(')')
    }

    override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsOrders {
        var data_: List<PurchaseV3RelationshipsOrdersDataInner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data_ = listOfPurchaseV3RelationshipsOrdersDataInnerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchaseV3RelationshipsOrders(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: PurchaseV3RelationshipsOrders?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPurchaseV3RelationshipsOrdersDataInnerAdapter.toJson(writer, `value_`.data)
        writer.endObject()
    }
}
