/*
 * Converts one price-list entry between JSON and RetrieveUnitSkuPrices20230703200ResponseDataInner
 * with Moshi. fromJson walks the object key by key and matches each name against the options
 * table. It hands "id" to an Int adapter and "price" to the nested price adapter, and builds the
 * entry only after endObject. toJson writes both fields in a fixed order through the same two
 * delegate adapters.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveUnitSkuPrices20230703200ResponseDataInnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetrieveUnitSkuPrices20230703200ResponseDataInner>() {
    /**
     * The index order here fixes the branch numbers in fromJson: 0 is id and 1 is price.
     * Reordering these names without changing the when branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "price")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val retrieveUnitSkuPrices20230703200ResponseDataInnerPriceAdapter:
            JsonAdapter<RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice> =
        moshi.adapter(RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice::class.java,
            emptySet(), "price")

    /**
     * The capacity 71 is the exact label length: 21 characters of prefix, 49 of class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(")
        append("RetrieveUnitSkuPrices20230703200ResponseDataInner")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RetrieveUnitSkuPrices20230703200ResponseDataInner {
        var id: Int? = null
        var price: RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice? = null
        reader.beginObject()
        // A repeated key overwrites the value read earlier, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 ->
                    price = retrieveUnitSkuPrices20230703200ResponseDataInnerPriceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required. A key that never appeared leaves its local null and fails
        // here, while an explicit JSON null has already failed inside the loop.
        return RetrieveUnitSkuPrices20230703200ResponseDataInner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveUnitSkuPrices20230703200ResponseDataInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("price")
        retrieveUnitSkuPrices20230703200ResponseDataInnerPriceAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
