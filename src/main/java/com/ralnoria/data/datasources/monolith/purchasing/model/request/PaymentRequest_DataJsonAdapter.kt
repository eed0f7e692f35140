/*
 * Converts between JSON objects and PaymentRequest.Data, using the keys "attributes", "id" and
 * "type". The value under each key goes to a nested adapter that Moshi supplies when this adapter
 * is built. fromJson marks each key it sees in a bit mask. If any key is missing, it builds the
 * result through Kotlin's defaults-aware constructor, which it looks up by reflection once and
 * then caches. toJson always writes the three keys in the same order.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequest_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequest.Data>() {
    /**
     * selectName returns the position of a name in this list, so the order must match the when
     * branches in fromJson; the JSON key "id" fills the purchaseId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", 
        "id", "type")

    private val nullableAttributesAdapter: JsonAdapter<PaymentRequest.Data.Attributes?> =
        moshi.adapter(PaymentRequest.Data.Attributes::class.java, emptySet(), "attributes")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "purchaseId")

    private val nullableRequestTypeAdapter: JsonAdapter<PaymentRequest.Data.RequestType?> =
        moshi.adapter(PaymentRequest.Data.RequestType::class.java, emptySet(), "type")

    /**
     * Filled in lazily by the first read that lacks a key; if two threads race here, both look up
     * the same constructor and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentRequest.Data>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaymentRequest.Data)"

    override fun fromJson(reader: JsonReader): PaymentRequest.Data {
        var attributes: PaymentRequest.Data.Attributes? = null
        var purchaseId: Int? = null
        var type: PaymentRequest.Data.RequestType? = null
        // All bits start set, and each key seen clears its own bit (attributes 1, id 2, type 4); a
        // repeated key clears the bit again, and its later value overwrites the earlier one.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attributes = nullableAttributesAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    purchaseId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    type = nullableRequestTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, meaning every key appeared; an explicit JSON
        // null still counts as present and gives null, not the default.
        return if (mask0 == -8) {
            PaymentRequest.Data(
                attributes = attributes,
                purchaseId = purchaseId,
                type = type
            )
        } else {
            // Example: {"id":5,"type":...} leaves mask0 at -7 with bit 1 still set, so the
            // synthetic constructor uses the declared default for attributes; the mask and a null
            // marker fill its two extra parameters.
            val localConstructor = constructorRef ?:
                PaymentRequest.Data::class.java.getDeclaredConstructor(
                    PaymentRequest.Data.Attributes::class.java,
                 
                    Int::class.javaObjectType,
                    PaymentRequest.Data.RequestType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            localConstructor.newInstance(
                attributes,
                purchaseId,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentRequest.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableAttributesAdapter.toJson(writer, value_.attributes)

        // Mirrors the read side: purchaseId is written under "id".
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.purchaseId)

        writer.name("type")
        nullableRequestTypeAdapter.toJson(writer, value_.type)

        writer.endObject()
    }
}
