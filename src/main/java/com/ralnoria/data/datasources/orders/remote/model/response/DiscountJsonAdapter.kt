/*
 * Converts Discount objects to and from JSON with Moshi. fromJson reads each key and matches it
 * against options. It decodes the value with one of three shared nullable delegate adapters and
 * records in a bit mask which keys appeared. That mask chooses between the plain constructor and
 * the Kotlin defaults constructor, which is found once by reflection and then cached. toJson
 * writes the six properties in a fixed order through the same delegates.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Discount>() {

    /**
     * selectName returns a position in this list, so the order here must match the 0 to 5 branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaign_description", "code",
            "code_redemption_id", "nearest_application_message", "redeemed_on_delivery_id",
            "removable")

    /**
     * One String adapter is shared by all three text properties, not only campaignDescription.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "campaignDescription")

    /**
     * The boxed Integer type lets a JSON null decode to a null Int, and both id properties share
     * this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "codeRedemptionId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "removable")

    @Volatile
    private var constructorRef: Constructor<Discount>? = null

    /**
     * A capacity of 30 is the exact length of GeneratedJsonAdapter(Discount): 21 + 8 + 1
     * characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Discount").append(')')
    }

    override fun fromJson(reader: JsonReader): Discount {
        var campaignDescription: String? = null
        var code: String? = null
        var codeRedemptionId: Int? = null
        var nearestApplicationMessage: String? = null
        var redeemedOnDeliveryId: Int? = null
        var removable: Boolean? = null

        // All bits start set, and each key found clears its own bit, from campaign_description at
        // bit 0 to removable at bit 5. A key given as JSON null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                campaignDescription = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                code = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                codeRedemptionId = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
                nearestApplicationMessage = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
                redeemedOnDeliveryId = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffef.toInt()
            }
            5 -> {
                removable = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffdf.toInt()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, which means every key was present.
        if (mask0 == 0xffffffc0.toInt()) {
            return Discount(
                    campaignDescription = campaignDescription,
                    code = code,
                    codeRedemptionId = codeRedemptionId,
                    nearestApplicationMessage = nearestApplicationMessage,
                    redeemedOnDeliveryId = redeemedOnDeliveryId,
                    removable = removable
                    )
        } else {
            // Some fields are missing: go through the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Discount> = this.constructorRef
                    ?: Discount::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in the mask make Kotlin substitute that property's default, which is null
            // here. For example, a body with only code gives mask 0xfffffffd.
            return localConstructor.newInstance(
                    campaignDescription, code, codeRedemptionId, nearestApplicationMessage,
                    redeemedOnDeliveryId, removable, mask0, null)
        }
    }

    /**
     * Passing null throws NullPointerException, so nullable callers need nullSafe(). Null
     * properties still go to the delegates, and Moshi's writer drops such name and null pairs
     * unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value: Discount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_description")
        nullableStringAdapter.toJson(writer, value.campaignDescription)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("code_redemption_id")
        nullableIntAdapter.toJson(writer, value.codeRedemptionId)
        writer.name("nearest_application_message")
        nullableStringAdapter.toJson(writer, value.nearestApplicationMessage)
        writer.name("redeemed_on_delivery_id")
        nullableIntAdapter.toJson(writer, value.redeemedOnDeliveryId)
        writer.name("removable")
        nullableBooleanAdapter.toJson(writer, value.removable)
        writer.endObject()
    }
}
