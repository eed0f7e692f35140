/*
 * Reads and writes AddASubscriptionDelivery200Response, whose one field "data" is nullable and has
 * a default. fromJson passes the nested object to the data adapter obtained from Moshi and records
 * in a bit mask whether "data" appeared. It then calls either the plain constructor or the
 * synthetic defaults constructor.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddASubscriptionDelivery200ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddASubscriptionDelivery200Response>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data",
        )

    private val nullableAddASubscriptionDelivery200ResponseDataAdapter:
        JsonAdapter<AddASubscriptionDelivery200ResponseData?> =
        moshi.adapter(
            AddASubscriptionDelivery200ResponseData::class.java,
            emptySet(),
            "data",
        )

    @Volatile
    private var constructorRef: Constructor<AddASubscriptionDelivery200Response>? = null

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(AddASubscriptionDelivery200Response)"

    override fun fromJson(reader: JsonReader): AddASubscriptionDelivery200Response {
        var data: AddASubscriptionDelivery200ResponseData? = null

        // mask0 starts with all bits set; each bit still set at the end marks a parameter to be
        // filled from its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableAddASubscriptionDelivery200ResponseDataAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe; an explicit JSON null still counts
                    // as present.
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
        // For example, {"data": null} yields mask 0xfffffffe and uses the plain constructor with
        // null, while {} leaves the mask at -1 and takes the defaults path.
        return if (mask0 ==
            0xfffffffe.toInt()
        ) {
            AddASubscriptionDelivery200Response(
                data = data,
            )
        } else {
            // Defaulted properties go through the synthetic defaults constructor, cached after first lookup.
            val localConstructor: Constructor<AddASubscriptionDelivery200Response> =
                this.constructorRef
                    ?: AddASubscriptionDelivery200Response::class.java
                        .getDeclaredConstructor(AddASubscriptionDelivery200ResponseData::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // The arguments are the field value, then the mask naming which fields to default,
            // then null for the marker parameter.
            localConstructor.newInstance(
                data,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AddASubscriptionDelivery200Response?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableAddASubscriptionDelivery200ResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
