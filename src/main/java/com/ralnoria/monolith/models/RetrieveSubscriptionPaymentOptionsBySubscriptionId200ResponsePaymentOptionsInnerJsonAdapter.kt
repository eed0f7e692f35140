/*
 * Converts one payment option object between JSON and its Kotlin model with Moshi, mapping
 * fourteen snake_case keys to nullable properties. fromJson walks the object once and matches each
 * key against a prebuilt options table. It stores each value and clears one bit in a mask for
 * every key it sees. When every key appeared, the primary constructor is called directly;
 * otherwise the mask goes to the model's defaults constructor, which is found by reflection once
 * and cached. toJson writes all fourteen keys in a fixed order through the same three shared value
 * adapters.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner>() {
    /**
     * The position in this list is the index selectName returns, so the when branches 0 to 13 and
     * the bit numbers cleared in fromJson depend on this order; inserting a key in the middle
     * would misroute every later key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "code",
        "code_redemption_id",
        "nearest_application_message",
        "redeemed_on_delivery_id",
        "removable",
        "campaign_description",
        "referral",
        "initial_value_pennies",
        "balance_pennies",
        "expires_on",
        "is_loyalty",
        "currency",
        "id",
    )

    /**
     * One adapter per value type is shared by every property of that type, and the label passed is
     * just the first such property's name. On the next two lines javaObjectType requests the boxed
     * classes, which match the nullable Int? and Boolean? properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "codeRedemptionId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "removable")

    @Volatile
    private var constructorRef: Constructor<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner>? = null

    /**
     * The capacity 102 is exactly the output length: 21 characters of prefix, 80 of class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(102) { append("GeneratedJsonAdapter(").append("RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner").append(')') }

    /**
     * A key sent with a JSON null still clears its bit, so that property becomes null instead of
     * taking its default, and a key repeated in the object keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner {
        var type: String? = null
        var code: String? = null
        var codeRedemptionId: Int? = null
        var nearestApplicationMessage: String? = null
        var redeemedOnDeliveryId: Int? = null
        var removable: Boolean? = null
        var campaignDescription: String? = null
        var referral: Boolean? = null
        var initialValuePennies: Int? = null
        var balancePennies: Int? = null
        var expiresOn: String? = null
        var isLoyalty: Boolean? = null
        var currency: String? = null
        var id: Int? = null
        // Each bit still set marks a property absent from the JSON, which then takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // (1 shl 0).inv() has every bit set except bit 0, so the and clears only this
                    // property's bit; branch n clears bit n in the same way.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    codeRedemptionId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    nearestApplicationMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    redeemedOnDeliveryId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    removable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    campaignDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    referral = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    initialValuePennies = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    balancePennies = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    expiresOn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    isLoyalty = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                -1 -> {
                    // Names not in options come back as -1 and are dropped together with their
                    // values, so extra fields never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With bits 0 to 13 all cleared, -1 becomes 0xffffc000, which has only bits 14 to 31 set.
        // For example, an object holding just type and id leaves 0xffffdffe, which fails this test
        // and takes the reflective path below.
        if (mask0 == 0xffffc000.toInt()) {
            // This direct call avoids reflection whenever the JSON carried every key.
            return RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner(
                type = type,
                code = code,
                codeRedemptionId = codeRedemptionId,
                nearestApplicationMessage = nearestApplicationMessage,
                redeemedOnDeliveryId = redeemedOnDeliveryId,
                removable = removable,
                campaignDescription = campaignDescription,
                referral = referral,
                initialValuePennies = initialValuePennies,
                balancePennies = balancePennies,
                expiresOn = expiresOn,
                isLoyalty = isLoyalty,
                currency = currency,
                id = id,
            )
        } else {
            // Some properties were missing: call the synthetic defaults constructor with the mask
            val localConstructor: Constructor<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner> =
                this.constructorRef
                    ?: RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The signature looked up above is the fourteen property types in declaration order,
            // then a primitive int for the mask and the marker class, and these arguments must
            // line up with it: mask0 fills the int and null is passed for the marker. If the
            // model's constructor parameters change, getDeclaredConstructor throws
            // NoSuchMethodException.
            return localConstructor.newInstance(
                type,
                code,
                codeRedemptionId,
                nearestApplicationMessage,
                redeemedOnDeliveryId,
                removable,
                campaignDescription,
                referral,
                initialValuePennies,
                balancePennies,
                expiresOn,
                isLoyalty,
                currency,
                id,
                mask0,
                null,
            )
        }
    }

    /**
     * A null model is rejected instead of being written as JSON null, and nullSafe() wraps this
     * adapter for that case. Every key is written even when its value is null, and whether such
     * keys appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("code_redemption_id")
        nullableIntAdapter.toJson(writer, value_.codeRedemptionId)
        writer.name("nearest_application_message")
        nullableStringAdapter.toJson(writer, value_.nearestApplicationMessage)
        writer.name("redeemed_on_delivery_id")
        nullableIntAdapter.toJson(writer, value_.redeemedOnDeliveryId)
        writer.name("removable")
        nullableBooleanAdapter.toJson(writer, value_.removable)
        writer.name("campaign_description")
        nullableStringAdapter.toJson(writer, value_.campaignDescription)
        writer.name("referral")
        nullableBooleanAdapter.toJson(writer, value_.referral)
        writer.name("initial_value_pennies")
        nullableIntAdapter.toJson(writer, value_.initialValuePennies)
        writer.name("balance_pennies")
        nullableIntAdapter.toJson(writer, value_.balancePennies)
        writer.name("expires_on")
        nullableStringAdapter.toJson(writer, value_.expiresOn)
        writer.name("is_loyalty")
        nullableBooleanAdapter.toJson(writer, value_.isLoyalty)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
