/*
 * Reads and writes the price object for Moshi one field at a time. fromJson matches each key
 * against the options table, keeps each value in a nullable local, and builds the data class only
 * after the object closes, so missing required fields are reported at that point. toJson writes
 * the five keys in a fixed order and hands each value to the enum, nullable-int or int adapter,
 * all created once from the Moshi instance.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveUnitSkuPrices200ResponseDataInnerPriceJsonAdapter(moshi: Moshi) : JsonAdapter<RetrieveUnitSkuPrices200ResponseDataInnerPrice>() {
    /**
     * Positions in this table are the case numbers in fromJson's when, so reordering names without
     * reordering the cases would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency", "pennies", "discounted_pennies", "reward_points", "reward_points_with_bonus"
    )

    private val currencyAdapter: JsonAdapter<RetrieveUnitSkuPrices200ResponseDataInnerPrice.Currency> =
            moshi.adapter(RetrieveUnitSkuPrices200ResponseDataInnerPrice.Currency::class.java, setOf(), "currency")

    /**
     * The boxed Int type gives an adapter that accepts and emits JSON null, which pennies and
     * discounted_pennies allow.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, setOf(), "pennies")

    /**
     * Shared by both reward point fields; the elvis throws in fromJson keep their results
     * non-null.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, setOf(), "rewardPoints")

    override fun toString(): String {
        return buildString(68) { append("GeneratedJsonAdapter(RetrieveUnitSkuPrices200ResponseDataInnerPrice)") }
    }

    override fun fromJson(reader: JsonReader): RetrieveUnitSkuPrices200ResponseDataInnerPrice {
        var currency: RetrieveUnitSkuPrices200ResponseDataInnerPrice.Currency? = null
        var pennies: kotlin.Int? = null
        var discountedPennies: kotlin.Int? = null
        var rewardPoints: kotlin.Int? = null
        var rewardPointsWithBonus: kotlin.Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null currency fails here at once with unexpectedNull, while an absent key
                // is caught later by missingProperty.
                0 ->
                    currency =
                            currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "currency", "currency", reader
                            )
                // An explicit null and an absent key both leave pennies null, so the model cannot
                // tell them apart.
                1 ->
                    pennies = nullableIntAdapter.fromJson(reader)
                2 ->
                    discountedPennies = nullableIntAdapter.fromJson(reader)
                3 ->
                    rewardPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rewardPoints", "reward_points", reader
                    )
                4 ->
                    rewardPointsWithBonus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rewardPointsWithBonus", "reward_points_with_bonus", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, so unknown objects or arrays of any
                    // depth are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins, because each case overwrites its local.
        return RetrieveUnitSkuPrices200ResponseDataInnerPrice(
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),

                pennies = pennies,

                discountedPennies = discountedPennies,

                rewardPoints = rewardPoints ?: throw Util.missingProperty("rewardPoints", "reward_points", reader),

                rewardPointsWithBonus = rewardPointsWithBonus ?: throw Util.missingProperty(
                    "rewardPointsWithBonus", "reward_points_with_bonus", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveUnitSkuPrices200ResponseDataInnerPrice?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("pennies")
        nullableIntAdapter.toJson(writer, value.pennies)
        writer.name("discounted_pennies")
        nullableIntAdapter.toJson(writer, value.discountedPennies)
        writer.name("reward_points")
        intAdapter.toJson(writer, value.rewardPoints)
        writer.name("reward_points_with_bonus")
        intAdapter.toJson(writer, value.rewardPointsWithBonus)
        writer.endObject()
    }
}
