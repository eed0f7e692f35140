/*
 * Converts one discount error object between JSON and ApiDiscountErrorData, mapping nine
 * snake_case keys onto camelCase properties. Three shared child adapters, one per value type, do
 * the per-field work in both directions. fromJson walks the object one key at a time, keeps the
 * last value seen for each known key and skips all others, then builds the data class once the
 * object closes. toJson writes the same nine keys in a fixed order and throws on a null value.
 */
package com.ralnoria.data.datasources.discount.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiDiscountErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDiscountErrorData>() {
    override fun toString(): String = "GeneratedJsonAdapter(ApiDiscountErrorData)"

    /**
     * The position of each name is the index selectName returns, so this order must match branches
     * 0 to 8 in fromJson. A new key is appended here and given a branch with the next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "detail", "status", "title", "secondary_code", "new_discount_code", "new_discount_code_amount_currency", "new_discount_code_amount_pennies", "new_discount_code_percentage")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * The boxed Integer type gives an adapter that reads a JSON null as null, which the primitive
     * int adapter would reject. One instance serves both status and the amount in pennies.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "newDiscountCodePercentage")

    /**
     * Every field defaults to null, so an absent key and a JSON null read the same.
     */
    override fun fromJson(reader: JsonReader): ApiDiscountErrorData {
        var code: String? = null
        var detail: String? = null
        var status: Int? = null
        var title: String? = null
        var secondaryCode: String? = null
        var newDiscountCode: String? = null
        var newDiscountCodeAmountCurrency: String? = null
        var newDiscountCodeAmountPennies: Int? = null
        var newDiscountCodePercentage: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is assigned twice, so the later value wins. For example,
            // "status":400 followed by "status":null leaves status null.
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> detail = nullableStringAdapter.fromJson(reader)
                2 -> status = nullableIntAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> secondaryCode = nullableStringAdapter.fromJson(reader)
                5 -> newDiscountCode = nullableStringAdapter.fromJson(reader)
                6 -> newDiscountCodeAmountCurrency = nullableStringAdapter.fromJson(reader)
                7 -> newDiscountCodeAmountPennies = nullableIntAdapter.fromJson(reader)
                8 -> newDiscountCodePercentage = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed so that the next pass starts on
                    // the following key. Skipping only the name would leave the reader sitting on
                    // a value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiDiscountErrorData(code = code, detail = detail, status = status, title = title, secondaryCode = secondaryCode, newDiscountCode = newDiscountCode, newDiscountCodeAmountCurrency = newDiscountCodeAmountCurrency, newDiscountCodeAmountPennies = newDiscountCodeAmountPennies, newDiscountCodePercentage = newDiscountCodePercentage)
    }

    override fun toJson(writer: JsonWriter, value_: ApiDiscountErrorData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null. A writer that does not serialise nulls
        // then drops that name, so only the non-null fields appear in its output.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("secondary_code")
        nullableStringAdapter.toJson(writer, value_.secondaryCode)
        writer.name("new_discount_code")
        nullableStringAdapter.toJson(writer, value_.newDiscountCode)
        writer.name("new_discount_code_amount_currency")
        nullableStringAdapter.toJson(writer, value_.newDiscountCodeAmountCurrency)
        writer.name("new_discount_code_amount_pennies")
        nullableIntAdapter.toJson(writer, value_.newDiscountCodeAmountPennies)
        writer.name("new_discount_code_percentage")
        nullableDoubleAdapter.toJson(writer, value_.newDiscountCodePercentage)
        writer.endObject()
    }
}
