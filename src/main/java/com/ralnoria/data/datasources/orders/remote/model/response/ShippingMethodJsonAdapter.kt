/*
 * Reads and writes ShippingMethod as a JSON object with a single "data" key, delegating the nested
 * value to a DataX adapter from Moshi. While reading, it tracks which keys appeared in a bitmask.
 * That mask decides between the direct constructor and Kotlin's default-argument constructor,
 * which is looked up by reflection once and kept in constructorRef. Writing emits "data"
 * unconditionally.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShippingMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingMethod>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataXAdapter: JsonAdapter<DataX?> = moshi.adapter(DataX::class.java,
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ShippingMethod>? = null

    /**
     * 36 = 21 for "GeneratedJsonAdapter(", 14 for "ShippingMethod" and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShippingMethod").append(')')
    }

    override fun fromJson(reader: JsonReader): ShippingMethod {
        var data: DataX? = null
        // -1 has every bit set, so each parameter starts out marked as using its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataXAdapter.fromJson(reader)
                    // Clearing bit 0 marks data as supplied. A repeated key clears the same bit
                    // again, and the last value wins.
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
        // A missing "data" key keeps the mask at -1, so the other branch runs and data gets its
        // default DataX(). An explicit JSON null takes this branch and stays null.
        return if (mask0 == 0xfffffffe.toInt()) {
            ShippingMethod(
                data = data
            )
        } else {
            // The constructor takes data, the int mask and a marker argument. The @Volatile field
            // publishes the cached constructor to other threads.
            val localConstructor: Constructor<ShippingMethod> = this.constructorRef ?:
                ShippingMethod::class.java.getDeclaredConstructor(DataX::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                mask0,
            null)
                          }
    }

    override fun toJson(writer: JsonWriter, value_: ShippingMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataXAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
