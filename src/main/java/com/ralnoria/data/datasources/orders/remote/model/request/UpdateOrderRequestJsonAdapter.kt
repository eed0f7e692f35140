/*
 * Moshi adapter mapping UpdateOrderRequest to and from a JSON object whose only key is "data",
 * handing the nested value to the adapter Moshi supplies for Data. Reading tracks in mask0 whether
 * "data" was present. Only a missing key routes construction through the reflected
 * default-argument constructor, which is cached in constructorRef after its first lookup.
 */
package com.ralnoria.data.datasources.orders.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class UpdateOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateOrderRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter<Data?>(
        Data::class.java, emptySet(),
        "data"
    )

    @Volatile
    private var constructorRef: Constructor<UpdateOrderRequest>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"UpdateOrderRequest"})"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UpdateOrderRequest {
        var data: Data? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "data" key overwrites the earlier value; an explicit JSON null
                    // still clears bit 0, so null is passed rather than the default.
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            UpdateOrderRequest(data)
        } else {
            val localConstructor: Constructor<UpdateOrderRequest> =
                this.constructorRef ?: UpdateOrderRequest::class.java.getDeclaredConstructor(
                    Data::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor: the value, then the mask whose set bit 0
            // tells Kotlin to substitute the default, then null for the marker.
            localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateOrderRequest?) {
        // Nulls are rejected here; callers that need them wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
