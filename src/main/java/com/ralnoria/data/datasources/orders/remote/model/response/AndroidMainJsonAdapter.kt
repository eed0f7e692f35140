/*
 * Converts AndroidMain to and from JSON with Moshi, sending keys x1 and x2 through one shared
 * String adapter. fromJson records the keys it saw in a bitmask. When both keys are present it
 * calls the constructor directly; otherwise it calls a cached reflective constructor that fills in
 * defaults. toJson writes both keys in order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AndroidMainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AndroidMain>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x1", "x2")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "x1")

    @Volatile
    private var constructorRef: Constructor<AndroidMain>? = null

    /**
     * 33 is the exact length of GeneratedJsonAdapter(AndroidMain).
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("AndroidMain").append(')') }

    override fun fromJson(reader: JsonReader): AndroidMain {
        var result0: String? = null
        var result1: String? = null
        // Starts with every bit set. Reading a key, even one whose value is null, clears its bit
        // so that the explicit null is kept.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so unexpected fields do not cause
                    // a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // A mask of -4 means both keys were present. An empty object {} leaves the mask at -1, and
        // the value is built entirely from defaults through reflection.
        return if (mask0 == 0xfffffffc.toInt()) {
            AndroidMain(
                x1 = result0,
                x2 = result1
            )
        } else {
            // The lookup runs once and is stored in the @Volatile constructorRef, so later partial
            // objects skip the reflection lookup.
            val localConstructor = constructorRef ?:
                AndroidMain::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(result0, result1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AndroidMain?) {
        // Throws on a null value instead of writing JSON null; wrap the adapter with nullSafe()
        // for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written; null values may be dropped by a writer that does not have
        // serializeNulls enabled.
        writer.beginObject()
        writer.name("x1")
        nullableStringAdapter.toJson(writer, value.x1)

        writer.name("x2")
        nullableStringAdapter.toJson(writer, value.x2)
        writer.endObject()
    }
}
