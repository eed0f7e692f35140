/*
 * Converts DiscountInformationDetailResponse to and from JSON with Moshi, using per-type adapters
 * fetched once at construction. Reading collects fields into nullable locals in any order and
 * builds the object only after the closing brace, so missing required keys are reported at the
 * end. Writing emits the five keys in a fixed order.
 */
package com.ralnoria.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DiscountInformationDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountInformationDetailResponse>() {
    /**
     * Name order here fixes the indices selectName returns: id is 0, code 1, percentage 2, amount
     * 3, combinable 4; unknown names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "percentage",
            "amount", "combinable")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * One adapter serves both percentage and amount; the boxed Float type lets it read and write
     * JSON null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "percentage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "combinable")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("DiscountInformationDetailResponse").append(')') }

    override fun fromJson(reader: JsonReader): DiscountInformationDetailResponse {
        // Locals start null so that after the loop a null means the key never appeared, which for
        // id, code and combinable is an error.
        var id: Long? = null
        var code: String? = null
        var percentage: Float? = null
        var amount: Float? = null
        var combinable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails at once, naming both the
                    // Kotlin property and the JSON key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)
                }
                2 -> {
                    // Percentage and amount accept null or absence alike; a repeated key simply
                    // overwrites the earlier value.
                    percentage = nullableFloatAdapter.fromJson(reader)
                }
                3 -> {
                    amount = nullableFloatAdapter.fromJson(reader)
                }
                4 -> {
                    combinable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("combinable",
                            "combinable", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5,"code":"A","combinable":true} yields percentage and amount null, while
        // omitting code throws a missing-property error here.
        return DiscountInformationDetailResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader),
                percentage = percentage,
                amount = amount,
                combinable = combinable ?: throw Util.missingProperty("combinable", "combinable",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscountInformationDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("percentage")
        nullableFloatAdapter.toJson(writer, value_.percentage)
        writer.name("amount")
        nullableFloatAdapter.toJson(writer, value_.amount)
        writer.name("combinable")
        booleanAdapter.toJson(writer, value_.combinable)
        writer.endObject()
    }
}
