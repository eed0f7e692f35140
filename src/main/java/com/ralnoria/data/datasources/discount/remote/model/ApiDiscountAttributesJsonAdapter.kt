/*
 * Converts ApiDiscountAttributes to and from JSON with Moshi, reading each known key through a
 * shared nullable adapter and recording in a bitmask which keys appeared. When all six keys were
 * seen, the primary constructor is called directly. Otherwise a defaults constructor is found by
 * reflection, cached, and told by the bitmask which parameters to default. Writing emits all six
 * properties in a fixed order.
 */
package com.ralnoria.data.datasources.discount.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiDiscountAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDiscountAttributes>() {

    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * amount through 5 for percentage, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount",
        "amount_currency",
        "amount_pennies",
        "code",
        "delivery_number_range",
        "percentage")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "amountCurrency")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "amountPennies")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "deliveryNumberRange")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; concurrent first calls
     * may each do the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<ApiDiscountAttributes>? = null

    /**
     * Capacity 43 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 21 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiDiscountAttributes").append(')')
    }

    @Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION")
    override fun fromJson(
        reader: JsonReader
    ): ApiDiscountAttributes {
        var amount: Double? = null
        var amountCurrency: String? = null
        var amountPennies: Long? = null
        var code: String? = null
        var deliveryNumberRange: List<Int>? = null
        var percentage: Double? = null
        // Starts with all 32 bits set; each key read clears its own bit, from bit 0 for amount to
        // bit 5 for percentage, even when the JSON value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // amount
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // amountCurrency
                    amountCurrency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // amountPennies
                    amountPennies = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // code
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // deliveryNumberRange
                    deliveryNumberRange = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // percentage
                    percentage = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has already consumed the unknown key, and skipping its value as
                    // well lets the rest of the object parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has exactly the low six bits cleared, meaning every key was present. For
        // example, JSON with only code gives -1 and 0xfffffff7 = 0xfffffff7, which fails this
        // check and takes the reflective path.
        return if (mask0 == 0xffffffc0.toInt()) {
            ApiDiscountAttributes(
                 amount = amount,
                 amountCurrency = amountCurrency,
                 amountPennies = amountPennies,
                 code = code,
                 deliveryNumberRange = deliveryNumberRange,
                 percentage = percentage
            )
        } else {
            // The synthetic constructor takes the six properties, then the Int mask and a
            // DefaultConstructorMarker. Set mask bits make Kotlin use the default for that
            // parameter, here null, and the marker slot is filled with null.
            val localConstructor: Constructor<ApiDiscountAttributes> = this.constructorRef ?:
            ApiDiscountAttributes::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                String::class.java, Long::class.javaObjectType, String::class.java,
                List::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                 amount,
                 amountCurrency,
                 amountPennies,
                 code,
                 deliveryNumberRange,
                 percentage,
                 mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiDiscountAttributes?) {
        // A null value cannot be written here; callers that need null support must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties still pass through their nullable adapters, so whether their names
        // appear depends on the writer's serializeNulls setting.
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("amount_currency")
        nullableStringAdapter.toJson(writer, value_.amountCurrency)
        writer.name("amount_pennies")
        nullableLongAdapter.toJson(writer, value_.amountPennies)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("delivery_number_range")
        nullableListOfIntAdapter.toJson(writer, value_.deliveryNumberRange)
        writer.name("percentage")
        nullableDoubleAdapter.toJson(writer, value_.percentage)
        writer.endObject()
    }
}
