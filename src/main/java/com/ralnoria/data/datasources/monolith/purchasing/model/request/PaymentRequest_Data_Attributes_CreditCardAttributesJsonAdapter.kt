/*
 * Converts between JSON objects and PaymentRequest.Data.Attributes.CreditCardAttributes, using the
 * keys "id", "store_card" and "payment_method". Each value is delegated to an adapter built from
 * the Moshi instance; the payment method's JSON form is whatever Moshi's adapter for
 * RequestPaymentMethod produces. fromJson collects the fields into locals and clears a bit for
 * each key found. It then uses the ordinary constructor when all three keys were present, and a
 * cached synthetic constructor otherwise, so that Kotlin defaults fill the gaps. toJson writes the
 * same three keys.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequest_Data_Attributes_CreditCardAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequest.Data.Attributes.CreditCardAttributes>() {
    /**
     * The JSON key "id" maps to the cardId property, and "store_card" maps to storeCard.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "store_card", 
        "payment_method")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "cardId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "storeCard")

    private val nullableRequestPaymentMethodAdapter:
            JsonAdapter<PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod?> =
        moshi.adapter(PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod::class.java,
            emptySet(), "paymentMethod")

    @Volatile
    private var constructorRef: Constructor<PaymentRequest.Data.Attributes.CreditCardAttributes>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaymentRequest.Data.Attributes.CreditCardAttributes)"

    override fun fromJson(reader: JsonReader): PaymentRequest.Data.Attributes.CreditCardAttributes {
        var cardId: Int? = null
        var storeCard: Boolean? = null
        var paymentMethod: PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod? = null
        // mask0 starts at -1 with every bit set; bits 1, 2 and 4 are cleared for id, store_card
        // and payment_method.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    storeCard = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    paymentMethod = nullableRequestPaymentMethodAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // All three bits cleared leaves -8, so no defaults are needed.
        return if (mask0 == -8) {
            PaymentRequest.Data.Attributes.CreditCardAttributes(
                cardId = cardId,
                storeCard = storeCard,
                paymentMethod = paymentMethod
            )
        } else {
            // Example: {"store_card":false} gives mask0 = -3, so the synthetic constructor, whose
            // parameters are the three field types plus an int mask and a marker, applies the
            // declared defaults for cardId and paymentMethod.
            val localConstructor = constructorRef ?:
                PaymentRequest.Data.Attributes.CreditCardAttributes::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    PaymentRequest.Data.Attributes.CreditCardAttributes.RequestPaymentMethod::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            localConstructor.newInstance(
                cardId,
                storeCard,
                paymentMethod,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentRequest.Data.Attributes.CreditCardAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // cardId is written back under "id" to match what fromJson reads.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.cardId)

        writer.name("store_card")
        nullableBooleanAdapter.toJson(writer, value_.storeCard)

        writer.name("payment_method")
        nullableRequestPaymentMethodAdapter.toJson(writer, value_.paymentMethod)

        writer.endObject()
    }
}
