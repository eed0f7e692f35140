/*
 * Converts FirstX objects to and from JSON with Moshi, using a String delegate for href and a
 * MetaX delegate for meta. Key presence is tracked in a bit mask, so missing keys get the class
 * defaults instead of null. The defaults constructor is looked up once by reflection and then
 * cached.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FirstXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirstX>() {

    /**
     * Index 0 is href and index 1 is meta, matching the branches in fromJson and mask bits 0 and
     * 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "meta")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "href")

    private val nullableMetaXAdapter: JsonAdapter<MetaX?> = moshi.adapter(MetaX::class.java,
            emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<FirstX>? = null

    /**
     * 28 is 21 + 6 + 1 characters, the length of GeneratedJsonAdapter(FirstX).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("FirstX").append(')')
    }

    override fun fromJson(reader: JsonReader): FirstX {
        var href: String? = null
        var meta: MetaX? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                href = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                meta = nullableMetaXAdapter.fromJson(reader)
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
        // -4 is -1 with bits 0 and 1 cleared, so both keys appeared and explicit JSON nulls stay
        // null instead of becoming defaults.
        if (mask0 == -4) {
            return FirstX(
                    href = href,
                    meta = meta
                    )
        } else {
            // Some fields are missing: go through the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FirstX> = this.constructorRef
                    ?: FirstX::class.java.getDeclaredConstructor(String::class.java, MetaX::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Set bits select defaults. For example, {"href": null} gives mask -2, so href stays
            // null while meta becomes MetaX(). An empty object gives mask -1, with href "" and a
            // new MetaX().
            return localConstructor.newInstance(href, meta, mask0, null)
        }
    }

    /**
     * Null input throws NullPointerException. Callers that need it wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FirstX?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)
        writer.name("meta")
        nullableMetaXAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
