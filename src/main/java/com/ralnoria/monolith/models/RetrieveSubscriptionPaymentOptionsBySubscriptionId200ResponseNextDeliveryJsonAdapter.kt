/*
 * Converts one next-delivery JSON object to and from its model using Moshi. fromJson reads the
 * five known keys through two shared nullable adapters and records in a bit mask which keys
 * appeared. It then builds the model with the ordinary constructor when every key was present, or
 * otherwise through a cached synthetic constructor that fills in the declared defaults. toJson
 * writes the same five keys back in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@SuppressWarnings("warnings")
class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDeliveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery>() {
    /**
     * The positions in this list are the indexes selectName returns, so their order must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "state",
            "total_cost_pennies", "total_cost_pre_discount_pennies", "currency")

    /**
     * This one Int adapter serves id and both pennies fields, while the String adapter below
     * serves both state and currency.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "state")

    /**
     * Caches the reflective defaults constructor after its first lookup, so later partial objects
     * skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery>? =
            null

    override fun toString(): String = buildString(95) {
            append("GeneratedJsonAdapter(").append("RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery").append(')') }

    override fun fromJson(reader: JsonReader):
			RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery {
        var id: Int? = null
        var state: String? = null
        var totalCostPennies: Int? = null
        var totalCostPreDiscountPennies: Int? = null
        var currency: String? = null
        // Starts with every bit set. Bits 0 to 4 stand for id, state, total_cost_pennies,
        // total_cost_pre_discount_pennies and currency, and each bit is cleared once its key is
        // read, even when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    totalCostPennies = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totalCostPreDiscountPennies = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when all five low bits are cleared, meaning every key was present. For
        // example, an object holding just id and currency clears bits 0 and 4, leaving mask0 at
        // 0xffffffee, so the defaults path runs instead.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery(
                id = id,
                state = state,
                totalCostPennies = totalCostPennies,
                totalCostPreDiscountPennies = totalCostPreDiscountPennies,
                currency = currency) 
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
            val localConstructor: Constructor<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery>
                = this.constructorRef ?:
                    RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The mask is passed as the int argument, and its still-set bits make the constructor
            // use the declared defaults for those parameters; the trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                id,
                state,
                totalCostPennies,
                totalCostPreDiscountPennies,
                currency,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter,
        value_: RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written in this fixed order whatever their values, and whether null
        // values appear in the output is left to the writer.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("total_cost_pennies")
        nullableIntAdapter.toJson(writer, value_.totalCostPennies)
        writer.name("total_cost_pre_discount_pennies")
        nullableIntAdapter.toJson(writer, value_.totalCostPreDiscountPennies)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }
}
