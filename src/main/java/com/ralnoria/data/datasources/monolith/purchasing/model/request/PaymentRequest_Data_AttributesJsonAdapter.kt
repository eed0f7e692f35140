/*
 * Converts between JSON objects and PaymentRequest.Data.Attributes, using the keys
 * "credit_card_attributes", "terms_accepted" and "terms_displayed". Nested card data goes to the
 * adapter Moshi supplies for CreditCardAttributes, and both flags share one Boolean adapter. While
 * reading, a bit mask records which keys were present, and that mask decides between the plain
 * constructor and a reflectively cached defaults-aware one. Writing emits all three keys in a
 * fixed order; whether null values keep their key depends on the writer's serializeNulls setting.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequest_Data_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequest.Data.Attributes>() {
    /**
     * Index order here must stay aligned with the branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("credit_card_attributes", 
        "terms_accepted", "terms_displayed")

    private val nullableCreditCardAttributesAdapter:
            JsonAdapter<PaymentRequest.Data.Attributes.CreditCardAttributes?> =
        moshi.adapter(PaymentRequest.Data.Attributes.CreditCardAttributes::class.java, emptySet(),
            "creditCardAttributes")

    /**
     * Used for both terms_accepted and terms_displayed; the field name is only what Moshi reports
     * if it cannot create the adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "termsAccepted")

    @Volatile
    private var constructorRef: Constructor<PaymentRequest.Data.Attributes>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaymentRequest.Data.Attributes)"

    override fun fromJson(reader: JsonReader): PaymentRequest.Data.Attributes {
        var creditCardAttributes: PaymentRequest.Data.Attributes.CreditCardAttributes? = null
        var termsAccepted: Boolean? = null
        var termsDisplayed: Boolean? = null
        // Bit 1 marks credit_card_attributes, bit 2 marks terms_accepted and bit 4 marks
        // terms_displayed; a set bit means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is consumed together with its whole value, including
                    // nested objects or arrays, so parsing stays in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    creditCardAttributes = nullableCreditCardAttributesAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    termsAccepted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    termsDisplayed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Reached only when all three keys appeared, even if their values were null.
        return if (mask0 == -8) {
            PaymentRequest.Data.Attributes(
                creditCardAttributes = creditCardAttributes,
                termsAccepted = termsAccepted,
                termsDisplayed = termsDisplayed
            )
        } else {
            // Example: {"terms_accepted":true} gives mask0 = -1 & ~2 = -3, so bits 1 and 4 stay
            // set and the constructor fills creditCardAttributes and termsDisplayed from their
            // Kotlin defaults.
            val localConstructor = constructorRef ?:
                PaymentRequest.Data.Attributes::class.java.getDeclaredConstructor(
                    PaymentRequest.Data.Attributes.CreditCardAttributes::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            localConstructor.newInstance(
                creditCardAttributes,
                termsAccepted,
                termsDisplayed,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentRequest.Data.Attributes?) {
        if (value_ == null) {
            // Callers that may hold null must use nullSafe(), which writes a JSON null instead of
            // reaching this check.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credit_card_attributes")
        nullableCreditCardAttributesAdapter.toJson(writer, value_.creditCardAttributes)

        writer.name("terms_accepted")
        nullableBooleanAdapter.toJson(writer, value_.termsAccepted)

        writer.name("terms_displayed")
        nullableBooleanAdapter.toJson(writer, value_.termsDisplayed)

        writer.endObject()
    }
}
