/*
 * Maps IosThumb to and from JSON objects with the keys x1 and x2. fromJson walks the object's
 * names, stores each known value and clears that field's bit in a mask. It then chooses between
 * the direct constructor and a reflective one that applies defaults for fields whose bits are
 * still set. toJson throws on a null object and otherwise writes both keys.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IosThumbJsonAdapter(moshi: Moshi) : JsonAdapter<IosThumb>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x1", "x2")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "x1")

    @Volatile
    private var constructorRef: Constructor<IosThumb>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("IosThumb").append(')')
    }

    override fun fromJson(reader: JsonReader): IosThumb? {
        reader.beginObject()
        var x1: String? = null
        var x2: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name outside the list,
            // whose name and value are then skipped.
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
        // 0xfffffffc is -1 with bits 0 and 1 cleared, reached only when both keys appeared; a key
        // sent as JSON null still clears its bit, so null is kept rather than replaced by a
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            return IosThumb(
                x1 = x1,
                x2 = x2
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<IosThumb> = constructorRef ?:
                IosThumb::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                x1,
                x2,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IosThumb?) {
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
