/*
 * Converts a SKU price object between JSON and
 * RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice. fromJson reads keys in any order, sends
 * "currency" to the enum adapter and sends both penny amounts to one shared nullable Int adapter.
 * It builds the object once the whole JSON object has been consumed. Currency is the only required
 * field; the penny amounts may be absent or null. toJson always writes all three keys in a fixed
 * order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveUnitSkuPrices20230703200ResponseDataInnerPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("currency",
        "pennies", "discounted_pennies")

    private val currencyAdapter: JsonAdapter<RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice.Currency> =
        moshi.adapter(RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice.Currency::class.java,
        emptySet(), "currency")

    /**
     * One adapter serves both penny fields; javaObjectType selects the boxed Integer type, so a
     * JSON null can come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(),
        "pennies")

    /**
     * The capacity 76 is 21 characters of prefix, 54 of class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(")
        append("RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice {
        var currency: RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice.Currency? = null
        var pennies: Int? = null
        var discountedPennies: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    currency = currencyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("currency", "currency", reader)
                // There is no null check here. An explicit JSON null and a missing key both leave
                // pennies null, so the two cases cannot be told apart after parsing.
                1 ->
                    pennies = nullableIntAdapter.fromJson(reader)
                2 ->
                    discountedPennies = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only currency is checked for absence. For example, {"pennies": 500} fails here because
        // currency is missing, while {"currency": "GBP"} yields both amounts as null.
        return RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            pennies = pennies,
            discountedPennies = discountedPennies
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("pennies")
        // A null amount goes to the writer as null; whether the key then appears depends on the
        // writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.pennies)
        writer.name("discounted_pennies")
        nullableIntAdapter.toJson(writer, value_.discountedPennies)
        writer.endObject()
    }
}
