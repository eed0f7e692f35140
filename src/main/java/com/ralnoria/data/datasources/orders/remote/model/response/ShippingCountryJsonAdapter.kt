/*
 * Converts ShippingCountry to and from a JSON object whose only recognised key is "data", handing
 * the nested value to a DataX adapter taken from the Moshi instance. fromJson records in a bitmask
 * which keys it has seen. It then calls either the plain constructor or a default-argument
 * constructor found by reflection, which is cached in constructorRef after its first lookup.
 * toJson always writes the "data" key.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShippingCountryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingCountry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataXAdapter: JsonAdapter<DataX?> = moshi.adapter(DataX::class.java,
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ShippingCountry>? = null

    /**
     * The capacity of 37 is the exact length of the result: 21 characters for the prefix, 15 for
     * ShippingCountry and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ShippingCountry").append(')')
    }

    override fun fromJson(reader: JsonReader): ShippingCountry {
        var data: DataX? = null
        // All bits start set, meaning every parameter still needs its default. Reading a key
        // clears that parameter's bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataXAdapter.fromJson(reader)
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
        // This is true only when bit 0 was cleared, meaning "data" appeared, even as JSON null, so
        // no default is needed.
        return if (mask0 == 0xfffffffe.toInt()) {
            ShippingCountry(
                data = data
            )
        } else {
            // If "data" was absent, the mask is still -1, and the synthetic constructor fills the
            // fields whose bits are set from their declared defaults.
            val localConstructor: Constructor<ShippingCountry> = this.constructorRef ?:
                ShippingCountry::class.java.getDeclaredConstructor(DataX::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                mask0,
            null)
                          }
    }

    override fun toJson(writer: JsonWriter, value_: ShippingCountry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataXAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
