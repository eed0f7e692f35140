/*
 * Moshi adapter that reads and writes ShippingAddressAttributes as a JSON object with a single
 * nullable "id" number. fromJson scans the object and records in a bit mask whether "id" appeared.
 * It then builds the value either through the plain constructor or, when the key was absent,
 * through Kotlin's synthetic default-argument constructor, so the class's own default applies.
 * toJson writes the one field back.
 */
package com.ralnoria.data.datasources.orders.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ShippingAddressAttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShippingAddressAttributes>() {
    /**
     * Index 0 is what selectName returns for "id"; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(),
        "id"
    )

    @Volatile
    private var constructorRef: Constructor<ShippingAddressAttributes>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ShippingAddressAttributes"})"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ShippingAddressAttributes {
        var id: Int? = null
        // All bits set means every parameter still uses its default; clearing bit 0 (-1 and -2 =
        // -2) marks "id" as supplied, even when its JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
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
        // Example: {"id":5} gives mask -2 and the direct call, while {} leaves -1, so the
        // reflective path fills id from its default.
        return if (mask0 == -2) {
            ShippingAddressAttributes(id)
        } else {
            val localConstructor: Constructor<ShippingAddressAttributes> =
                this.constructorRef ?: ShippingAddressAttributes::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShippingAddressAttributes?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
