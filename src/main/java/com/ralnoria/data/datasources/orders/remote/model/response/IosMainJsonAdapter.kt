/*
 * Reads and writes IosMain as a JSON object whose keys x1 and x2 map to nullable strings. Unknown
 * keys are skipped, and one bit per field notes which keys were present. With both present, the
 * object is built directly. With either missing, a cached reflective constructor receives the
 * mask, so the class supplies its own defaults for the absent fields.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IosMainJsonAdapter(moshi: Moshi) : JsonAdapter<IosMain>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x1", "x2")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "x1")

    /**
     * Stays null until the first object that has a missing key arrives; it is volatile so a
     * constructor stored by one thread is seen by others, though two threads may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<IosMain>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("IosMain").append(')')
    }

    override fun fromJson(reader: JsonReader): IosMain? {
        reader.beginObject()
        var x1: String? = null
        var x2: String? = null
        // Bit 0 stands for x1 and bit 1 for x2; a repeated key clears the same bit again, and its
        // later value replaces the earlier one.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    x1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    x2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) {
            return IosMain(
                x1 = x1,
                x2 = x2
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<IosMain> = constructorRef ?:
                IosMain::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                x1,
                x2,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IosMain?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x1")
        nullableStringAdapter.toJson(writer, value.x1)
        writer.name("x2")
        nullableStringAdapter.toJson(writer, value.x2)
        writer.endObject()
    }
}
