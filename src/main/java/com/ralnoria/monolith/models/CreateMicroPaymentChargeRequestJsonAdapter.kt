/*
 * Converts CreateMicroPaymentChargeRequest to and from a JSON object with the keys order_id, kind
 * and payment_method. Each value is handed to an adapter for its type, obtained from the Moshi
 * instance at construction. Reading collects the three fields into nullable locals and builds the
 * request only after the object has closed, so every field is required and none may be JSON null.
 * Writing always emits all three keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateMicroPaymentChargeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateMicroPaymentChargeRequest>() {
    /**
     * The indices returned by selectName follow this order: 0 is order_id, 1 is kind and 2 is
     * payment_method. The when branches in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_id",
        "kind", "payment_method")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "orderId")

    private val kindAdapter: JsonAdapter<CreateMicroPaymentChargeRequest.Kind> =
        moshi.adapter(CreateMicroPaymentChargeRequest.Kind::class.java, emptySet(),
        "kind")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "paymentMethod")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CreateMicroPaymentChargeRequest").append(')') }

    override fun fromJson(reader: JsonReader): CreateMicroPaymentChargeRequest {
        var orderId: Int? = null
        var kind: CreateMicroPaymentChargeRequest.Kind? = null
        var paymentMethod: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once with unexpectedNull, and a repeated key simply
                // overwrites the earlier value.
                0 -> orderId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("orderId", "order_id", reader)
                1 -> kind = kindAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("kind", "kind", reader)
                2 -> paymentMethod = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("paymentMethod", "payment_method", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is read, so {"order_id": 5, "extra":
        // true} skips extra and then fails on kind with missingProperty.
        return CreateMicroPaymentChargeRequest(
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
                "payment_method", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateMicroPaymentChargeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        intAdapter.toJson(writer, value.orderId)
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("payment_method")
        stringAdapter.toJson(writer, value.paymentMethod)
        writer.endObject()
    }
}
