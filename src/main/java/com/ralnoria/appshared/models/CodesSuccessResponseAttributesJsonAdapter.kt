/*
 * Converts CodesSuccessResponseAttributes to and from a JSON object with Moshi. fromJson reads
 * keys in any order and hands each value to a nullable child adapter, clearing one bit of a mask
 * for every key it sees. If all eight keys appeared it calls the primary constructor; otherwise it
 * passes the mask to Kotlin's default-argument constructor, which it looks up by reflection once
 * and caches. toJson writes all eight keys in a fixed order and rejects a null object.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class CodesSuccessResponseAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CodesSuccessResponseAttributes>() {
    /**
     * selectName returns the index of a key in this list, so the order must match the when
     * branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "combinable",
            "percentage", "amount", "amount_pennies", "amount_currency", "delivery_number_range",
            "campaign_description")

    /**
     * This one String adapter serves code, amount_currency and campaign_description, and the Int
     * adapter below serves both percentage and amount_pennies.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "combinable")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "percentage")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    /**
     * Built as List<Integer>, so Moshi decodes each element as a boxed Int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "deliveryNumberRange")

    /**
     * Cached default-argument constructor; it is volatile so a lookup by one thread is visible to
     * others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CodesSuccessResponseAttributes>? = null

    /**
     * A capacity of 52 equals the exact length of the resulting text.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CodesSuccessResponseAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): CodesSuccessResponseAttributes {
        var code: String? = null
        var combinable: Boolean? = null
        var percentage: Int? = null
        var amount: BigDecimal? = null
        var amountPennies: Int? = null
        var amountCurrency: String? = null
        var deliveryNumberRange: List<Int>? = null
        var campaignDescription: String? = null
        // All bits start set, and bit i is cleared when key i is read, even if its value is JSON
        // null, so a set bit means the key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    combinable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    percentage = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    amount = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    amountPennies = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    amountCurrency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    deliveryNumberRange = nullableListOfIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    campaignDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the low eight bits are all cleared, every key was present, so no defaults are
        // needed and reflection is avoided.
        if (mask == 0xffffff00.toInt()) {
            return CodesSuccessResponseAttributes(
                code = code,
                combinable = combinable,
                percentage = percentage,
                amount = amount,
                amountPennies = amountPennies,
                amountCurrency = amountCurrency,
                deliveryNumberRange = deliveryNumberRange,
                campaignDescription = campaignDescription
            )
        }
        // Example: with only code and amount present the mask is 0xfffffff6, leaving bits 1, 2, 4,
        // 5, 6 and 7 set, so the constructor substitutes defaults for those six parameters.
        val localConstructor = constructorRef
        val constructor: Constructor<CodesSuccessResponseAttributes> =
                if (localConstructor == null) {
                    // The signature is the eight property types, followed by the Int mask and the
                    // marker type Kotlin adds to constructors with default arguments.
                    val newConstructor =
                            CodesSuccessResponseAttributes::class.java.getDeclaredConstructor(
                            String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
                            BigDecimal::class.java, Int::class.javaObjectType, String::class.java,
                            List::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    this.constructorRef = newConstructor
                    newConstructor
                } else {
                    localConstructor
                }
        // The trailing null is passed for the marker parameter.
        return constructor.newInstance(
            code,
            combinable,
            percentage,
            amount,
            amountPennies,
            amountCurrency,
            deliveryNumberRange,
            campaignDescription,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CodesSuccessResponseAttributes?) {
        // Null objects are rejected here; a caller that needs them wraps the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, and null properties are written as JSON null, which Moshi's
        // JsonWriter drops together with the name unless serializeNulls is on.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("combinable")
        nullableBooleanAdapter.toJson(writer, value_.combinable)
        writer.name("percentage")
        nullableIntAdapter.toJson(writer, value_.percentage)
        writer.name("amount")
        nullableBigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("amount_pennies")
        nullableIntAdapter.toJson(writer, value_.amountPennies)
        writer.name("amount_currency")
        nullableStringAdapter.toJson(writer, value_.amountCurrency)
        writer.name("delivery_number_range")
        nullableListOfIntAdapter.toJson(writer, value_.deliveryNumberRange)
        writer.name("campaign_description")
        nullableStringAdapter.toJson(writer, value_.campaignDescription)
        writer.endObject()
    }
}
