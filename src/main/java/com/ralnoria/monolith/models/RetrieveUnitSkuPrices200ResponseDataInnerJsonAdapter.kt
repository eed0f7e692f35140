/*
 * Moshi adapter that reads and writes a unit SKU price entry with a required integer id and a
 * required price object. fromJson accepts both keys in any order, skips unknown ones, and builds
 * the model only after the object closes; toJson always writes id and then price.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveUnitSkuPrices200ResponseDataInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetrieveUnitSkuPrices200ResponseDataInner>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "price",
    )

    /**
     * Int::class.java requests the primitive int adapter, which matches the non-null id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val retrieveUnitSkuPrices200ResponseDataInnerPriceAdapter: JsonAdapter<RetrieveUnitSkuPrices200ResponseDataInnerPrice> = moshi.adapter(RetrieveUnitSkuPrices200ResponseDataInnerPrice::class.java, emptySet(), "price")

    /**
     * Capacity 63 is the exact length: 21 prefix characters, 41 of class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(63) { append("GeneratedJsonAdapter(").append("RetrieveUnitSkuPrices200ResponseDataInner").append(')') }

    override fun fromJson(reader: JsonReader): RetrieveUnitSkuPrices200ResponseDataInner {
        var id: Int? = null
        var price: RetrieveUnitSkuPrices200ResponseDataInnerPrice? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result for either key fails at once through Util.unexpectedNull, and a
                // repeated key keeps its last value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> price = retrieveUnitSkuPrices200ResponseDataInnerPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after endObject, so a missing id or price raises
        // Util.missingProperty rather than producing a partial object.
        return RetrieveUnitSkuPrices200ResponseDataInner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveUnitSkuPrices200ResponseDataInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("price")
        retrieveUnitSkuPrices200ResponseDataInnerPriceAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
