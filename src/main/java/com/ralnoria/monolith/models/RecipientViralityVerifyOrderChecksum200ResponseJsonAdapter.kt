/*
 * Reads and writes RecipientViralityVerifyOrderChecksum200Response, whose two optional string
 * properties, order_number and order_checksum, default to null. While reading, fromJson records in
 * a bit mask which keys appeared. If both did, it calls the plain constructor. Otherwise it calls
 * the Kotlin defaults constructor, which is found by reflection and cached, so absent properties
 * take their declared defaults. JSON null is accepted for either key.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecipientViralityVerifyOrderChecksum200ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipientViralityVerifyOrderChecksum200Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of("order_number", "order_checksum")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderNumber")

    @Volatile
    private var constructorRef: Constructor<RecipientViralityVerifyOrderChecksum200Response>? = null

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("RecipientViralityVerifyOrderChecksum200Response").append(')')
    }

    override fun fromJson(reader: JsonReader): RecipientViralityVerifyOrderChecksum200Response {
        var orderNumber: String? = null
        var orderChecksum: String? = null
        // All bits start set. Bit 0 is cleared when order_number is read and bit 1 when
        // order_checksum is read, even if that value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    orderChecksum = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so every property has an explicit value.
        // With only order_checksum present, mask0 is 0xfffffffd, bit 0 stays set and orderNumber
        // takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return RecipientViralityVerifyOrderChecksum200Response(
                orderNumber = orderNumber,
                orderChecksum = orderChecksum
            )
        } else {
            val localConstructor = constructorRef
            return (localConstructor ?: RecipientViralityVerifyOrderChecksum200Response::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
                .newInstance(
                    orderNumber,
                    orderChecksum,
                    mask0,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: RecipientViralityVerifyOrderChecksum200Response?) {
        if (`value_` == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("order_number")
        nullableStringAdapter.toJson(writer, `value_`.orderNumber)

        writer.name("order_checksum")
        nullableStringAdapter.toJson(writer, `value_`.orderChecksum)

        writer.endObject()
    }
}
