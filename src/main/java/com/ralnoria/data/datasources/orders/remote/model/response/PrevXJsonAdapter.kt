/*
 * Reads and writes PrevX as a JSON object with "href" and "meta" keys, using a String adapter and
 * a MetaX adapter obtained from Moshi. fromJson clears one mask0 bit per key read, then calls the
 * plain constructor if both keys appeared. Otherwise it calls the cached reflective defaults
 * constructor, which fills every parameter whose bit is still set with its Kotlin default. toJson
 * writes both names in fixed order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrevXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrevX>() {
    /**
     * Index 0 is href and 1 is meta; these indexes match the when branches and the mask bits
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "meta")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "href")

    private val nullableMetaXAdapter: JsonAdapter<MetaX?> = moshi.adapter<MetaX?>(MetaX::class.java,
        emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<PrevX>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("PrevX").append(')')
    }

    override fun fromJson(reader: JsonReader): PrevX {
        var result: PrevX? = null
        // Starts with every bit set; each key read clears its own bit, so a bit still set marks a
        // parameter that should take its Kotlin default.
        var mask0 = -1
        var href: String? = null
        var meta: MetaX? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // href
                    href = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // meta
                    meta = nullableMetaXAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with only "href" leaves mask0 at 0xfffffffe, not 0xfffffffc, so the
        // reflective path runs and meta becomes MetaX() while href keeps the parsed value.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            result = PrevX(
                href = href,
                meta = meta
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PrevX> = this.constructorRef ?:
            PrevX::class.java.getDeclaredConstructor(String::class.java, MetaX::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot; argument order must
            // match the parameter types passed to getDeclaredConstructor.
            result = localConstructor.newInstance(
                href,
                meta,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PrevX?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("meta")
        nullableMetaXAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
