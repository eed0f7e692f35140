/*
 * A Moshi JsonAdapter for PaymentRequest reads and writes its single "data" key. fromJson keeps a
 * bitmask of which constructor arguments were actually found in the input. It uses that mask to
 * choose between the primary constructor and Kotlin's default-argument constructor, which it
 * reaches by reflection. toJson always writes the "data" name and hands the value to the nested
 * Data adapter.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequest>() {

    /**
     * selectName returns 0 for "data" and -1 for any key it does not know.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<PaymentRequest.Data?> = moshi.adapter<PaymentRequest.Data?>(PaymentRequest.Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<PaymentRequest>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaymentRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentRequest {
        var data: PaymentRequest.Data? = null
        // Every bit starts set, and a set bit 0 means "data" was absent, so its default should
        // apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe, which is -2, and records that
                    // "data" was read.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When "data" was read the mask is -2 and the primary constructor is called. Otherwise it
        // stays -1 and the default-argument constructor fills in null.
        return if (mask0 == 0xfffffffe.toInt()) {
            PaymentRequest(
                data = data
            )
        } else {
            // The reflective lookup is cached in a volatile field. Threads racing on the first
            // call may each look it up and store the same constructor.
            val localConstructor: Constructor<PaymentRequest> = this.constructorRef ?:
                PaymentRequest::class.java.getDeclaredConstructor(PaymentRequest.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentRequest?) {
        if (value_ == null) {
            // Null values are rejected here, so callers wrap the adapter with nullSafe() to write
            // them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
