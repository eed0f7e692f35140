/*
 * Converts DeliveryDateAttributes to and from JSON with Moshi, handing each field's value to a
 * Boolean or List adapter taken from Moshi at construction. fromJson matches keys by index against
 * options and keeps a bitmask that chooses between the direct constructor and a cached reflective
 * one; toJson writes all three keys in a fixed order.
 */
package com.ralnoria.data.datasources.dates.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DeliveryDateAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryDateAttributes>() {
    /**
     * The order of names sets the indexes selectName returns: 0 for date_is_deliverable, 1 for
     * delivery_date_options, 2 for has_stock.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date_is_deliverable",
        "delivery_date_options",
        "has_stock")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "dateIsDeliverable")

    private val nullableListOfDeliveryDateOptionAdapter:
            JsonAdapter<List<DeliveryDateOption>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DeliveryDateOption::class.java), emptySet(), "deliveryDateOptions")

    @Volatile
    private var constructorRef: Constructor<DeliveryDateAttributes>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DeliveryDateAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): DeliveryDateAttributes {
        // Bitmask passed to the fallback constructor; each matched key clears its own bit (bit 0,
        // 1 or 2).
        var result = 0
        var dateIsDeliverable: Boolean? = null
        var deliveryDateOptions: List<DeliveryDateOption>? = null
        var hasStock: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dateIsDeliverable = nullableBooleanAdapter.fromJson(reader)
                    result = result and 0xfffffffe.toInt()
                }

                1 -> {
                    deliveryDateOptions = nullableListOfDeliveryDateOptionAdapter.fromJson(reader)
                    result = result and 0xfffffffd.toInt()
                }

                2 -> {
                    hasStock = nullableBooleanAdapter.fromJson(reader)
                    result = result and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Only a value with exactly the low three bits clear takes the direct constructor; any
        // other value takes the reflective path.
        if (result == 0xfffffff8.toInt()) {
            return DeliveryDateAttributes(
                dateIsDeliverable = dateIsDeliverable,
                deliveryDateOptions = deliveryDateOptions,
                hasStock = hasStock
            )
        } else {
            // Finds the constructor taking the three fields plus an Int mask and a marker, which
            // Kotlin uses to apply declared defaults for parameters whose mask bit is set.
            val localConstructorRef = this.constructorRef
                ?: DeliveryDateAttributes::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructorRef.newInstance(
                dateIsDeliverable,
                deliveryDateOptions,
                hasStock,
                result,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryDateAttributes?) {
        if (value_ == null) {
            // Null is rejected rather than written; callers who need JSON null must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // All three keys are written in declaration order, and each value is handed to its field's
        // adapter.
        writer.name("date_is_deliverable")
        nullableBooleanAdapter.toJson(writer, value_.dateIsDeliverable)
        writer.name("delivery_date_options")
        nullableListOfDeliveryDateOptionAdapter.toJson(writer, value_.deliveryDateOptions)
        writer.name("has_stock")
        nullableBooleanAdapter.toJson(writer, value_.hasStock)
        writer.endObject()
    }
}
