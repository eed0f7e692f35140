/*
 * Maps ShippingOption to and from a one-key JSON object, with "data" decoded by Moshi's DataX
 * adapter. fromJson clears a bit in mask0 when it sees "data", and uses that mask to choose the
 * direct constructor or the reflective default-argument constructor. The reflective constructor is
 * cached in constructorRef. toJson writes "data" every time, null or not.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShippingOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataXAdapter: JsonAdapter<DataX?> = moshi.adapter(DataX::class.java,
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ShippingOption>? = null

    /**
     * 36 counts the 21-character prefix, the 14 letters of ShippingOption and the closing ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShippingOption").append(')')
    }

    override fun fromJson(reader: JsonReader): ShippingOption {
        var data: DataX? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed there.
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
        // The mask becomes 0xfffffffe only after "data" was read. Without it, the default DataX()
        // is used instead of the null held in data.
        return if (mask0 == 0xfffffffe.toInt()) {
            ShippingOption(
                data = data
            )
        } else {
            // The reflective lookup happens only while constructorRef is null, and its result is
            // then stored for later calls.
            val localConstructor: Constructor<ShippingOption> = this.constructorRef ?:
                ShippingOption::class.java.getDeclaredConstructor(DataX::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                mask0,
            null)
                          }
    }

    override fun toJson(writer: JsonWriter, value_: ShippingOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataXAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
