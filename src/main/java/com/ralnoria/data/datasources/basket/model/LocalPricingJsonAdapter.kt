/*
 * Converts LocalPricing to and from JSON objects with Moshi, using per-type adapters looked up
 * once at construction. fromJson collects values in any order into nullable locals, then calls the
 * constructor directly, because no parameter has a default and so no bitmask or reflection is
 * needed. amount, quantity, frequency and isSubscription are required: a JSON null fails while
 * reading, and a missing key fails with missingProperty after the object ends. The other four
 * properties become null when they are missing or null. toJson writes all eight properties in
 * declaration order.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalPricingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalPricing>() {
    /**
     * The order of these names gives selectName its indexes 0 to 7 for the branches in fromJson;
     * any other name yields -1 and its value is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "discountedAmount",
        "quantity", "currency", "frequency", "isSubscription", "rewardPoints",
        "rewardPointsWithBonus")

    /**
     * Primitive-type adapters serve the non-null properties. intAdapter is shared by quantity and
     * frequency, and nullableIntAdapter by both reward point fields.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "amount")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "discountedAmount")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "quantity")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSubscription")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rewardPoints")

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(LocalPricing)": 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LocalPricing").append(')')
    }

    override fun fromJson(reader: JsonReader): LocalPricing {
        // The locals are nullable so that, after the loop, a null shows that a required key never
        // appeared; when a key repeats, the last value wins.
        var amount: Double? = null
        var discountedAmount: Double? = null
        var quantity: Int? = null
        var currency: String? = null
        var frequency: Int? = null
        var isSubscription: Boolean? = null
        var rewardPoints: Int? = null
        var rewardPointsWithBonus: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here with a JsonDataException, so a null amount never
                    // reaches the missing-key check at the end; quantity, frequency and
                    // isSubscription follow the same pattern.
                    amount = doubleAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                1 -> {
                    // For nullable properties, JSON null and an absent key both give null without
                    // error.
                    discountedAmount = nullableDoubleAdapter.fromJson(reader)
                }
                2 -> {
                    quantity = intAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                }
                3 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    frequency = intAdapter.fromJson(reader)
                    if (frequency == null) {
                        throw Util.unexpectedNull("frequency", "frequency", reader)
                    }
                }
                5 -> {
                    isSubscription = booleanAdapter.fromJson(reader)
                    if (isSubscription == null) {
                        throw Util.unexpectedNull("isSubscription", "isSubscription", reader)
                    }
                }
                6 -> {
                    rewardPoints = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    rewardPointsWithBonus = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A required property that is still null here was never in the object. For example,
        // {"amount":1.0} throws missingProperty for quantity, because the arguments are checked in
        // the order written.
        return LocalPricing(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            discountedAmount = discountedAmount,
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            currency = currency,
            frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
            isSubscription = isSubscription ?: throw Util.missingProperty("isSubscription",
                    "isSubscription", reader),
            rewardPoints = rewardPoints,
            rewardPointsWithBonus = rewardPointsWithBonus
        )
    }

    /**
     * Writes every property, including the four nullable ones, whose nulls follow the writer's
     * serializeNulls setting; a null value_ throws before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: LocalPricing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("discountedAmount")
        nullableDoubleAdapter.toJson(writer, value_.discountedAmount)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("frequency")
        intAdapter.toJson(writer, value_.frequency)
        writer.name("isSubscription")
        booleanAdapter.toJson(writer, value_.isSubscription)
        writer.name("rewardPoints")
        nullableIntAdapter.toJson(writer, value_.rewardPoints)
        writer.name("rewardPointsWithBonus")
        nullableIntAdapter.toJson(writer, value_.rewardPointsWithBonus)
        writer.endObject()
    }
}
