/*
 * Converts JSON objects to and from the deliverability request. Reading keeps only the sku_ids
 * key, skips any other, and decodes the value as a list of integers. The key is required, so an
 * absent key and a JSON null both raise an error. Writing emits sku_ids alone.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RetrieveProductsDeliverabilityRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RetrieveProductsDeliverabilityRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "sku_ids")

    /**
     * The boxed Integer class is used because list elements are objects, so the element type must
     * be the wrapper class.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType),
        emptySet(),
        "skuIds")

    override fun fromJson(reader: JsonReader): RetrieveProductsDeliverabilityRequest {
        var skuIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list is rejected at once, with the JSON name in the message.
                0 ->
                    skuIds = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("skuIds", "sku_ids",
                            reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"ids": [1]} skips ids and then fails here with a missing sku_ids error.
        return RetrieveProductsDeliverabilityRequest(
            skuIds = skuIds ?: throw Util.missingProperty("skuIds", "sku_ids",
            reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveProductsDeliverabilityRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sku_ids")
        listOfIntAdapter.toJson(writer, value_.skuIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RetrieveProductsDeliverabilityRequest)"
}
