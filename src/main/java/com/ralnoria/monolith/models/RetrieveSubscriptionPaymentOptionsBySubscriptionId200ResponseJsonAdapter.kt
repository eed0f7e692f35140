/*
 * Maps JSON objects to and from RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response with
 * Moshi. Each of the three fields gets its own adapter from the Moshi instance at construction.
 * fromJson matches names against options by index, fills locals, and tracks which fields appeared
 * in a bit mask. That mask picks between the primary constructor and a reflectively found
 * default-argument constructor, which is cached in constructorRef. toJson writes the three names
 * in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response>() {
    /**
     * The index order here fixes the when branches in fromJson: 0 is subscription_id, 1 is
     * next_delivery and 2 is payment_options.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("subscription_id", "next_delivery", "payment_options")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "subscriptionId")

    private val nullableRetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDeliveryAdapter:
            JsonAdapter<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery?> =
            moshi.adapter(RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery::class.java,
            emptySet(), "nextDelivery")

    /**
     * Built with a parameterized List type so the element type is known when the list is read or
     * written.
     */
    private val nullableListOfRetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAdapter:
            JsonAdapter<List<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner::class.java),
            emptySet(), "paymentOptions")

    public override fun toString(): String = buildString(83) { append("GeneratedJsonAdapter(").append("RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response").append(')') }

    public override
            fun fromJson(reader: JsonReader): RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response {
        var subscriptionId: Int? = null
        var nextDelivery: RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery? = null
        var paymentOptions:
                List<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner>? =
                null
        // Bit n set means field n was not seen. A repeated key overwrites the local and clears the
        // same bit again, so the last value wins.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names yield -1 and are skipped together with their values, so extra keys do
            // not fail parsing.
            when (reader.selectName(options)) {
                0 -> {
                    subscriptionId = nullableIntAdapter.fromJson(reader)
                    // Unset the bit to prevent the constructor default value being applied.
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    nextDelivery =
                            nullableRetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDeliveryAdapter.fromJson(reader)
                    // Unset the bit to prevent the constructor default value being applied.
                    _mask0 = _mask0 and 0x2.inv()
                }
                2 -> {
                    paymentOptions =
                            nullableListOfRetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAdapter.fromJson(reader)
                    // Unset the bit to prevent the constructor default value being applied.
                    _mask0 = _mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing all three bits gives 0xfffffff8. For example, if only subscription_id is
        // present, the mask ends at 0xfffffffe. The else branch then runs with bits 1 and 2 set,
        // asking the constructor to use the defaults for nextDelivery and paymentOptions.
        return if (_mask0 == 0xfffffff8.toInt()) {
            RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response(
                subscriptionId = subscriptionId,
                nextDelivery = nextDelivery,
                paymentOptions = paymentOptions,
            )
        } else {
            // The parameter types mirror the three fields, followed by the int mask and the
            // marker; the found constructor is stored so later calls skip the reflective lookup.
            val localConstructor:
                    Constructor<RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response> =
                    this.constructorRef ?: RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response::class.java.getDeclaredConstructor(kotlin.Int::class.javaObjectType,
                            com.ralnoria.monolith.models.RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery::class.java,
                            kotlin.collections.List::class.java, kotlin.Int::class.javaPrimitiveType,
                            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
            subscriptionId,
            nextDelivery,
            paymentOptions,
            _mask0,
            null) }
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to other threads.
     */
    @Volatile
    private
            var constructorRef: Constructor<RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response>? =
            null

    public override
            fun toJson(writer: JsonWriter, value: RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response?) {
        // Null is rejected here; callers holding nullable values must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("subscription_id")
        nullableIntAdapter.toJson(writer, value.subscriptionId)

        writer.name("next_delivery")
        nullableRetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDeliveryAdapter.toJson(writer,
                value.nextDelivery)

        writer.name("payment_options")
        nullableListOfRetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAdapter.toJson(writer,
                value.paymentOptions)

        writer.endObject()
    }
}
