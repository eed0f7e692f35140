/*
 * Reads and writes ParamsX as a JSON object whose only recognized key is "page", passing the
 * nested value to the PageXXX adapter from Moshi. fromJson clears bit 0 of mask0 when "page" is
 * read. If the key appeared it calls the ParamsX constructor directly; otherwise it calls the
 * reflective defaults constructor, looked up once and kept in constructorRef, so the missing
 * parameter takes its Kotlin default. toJson always emits the "page" name followed by the nested
 * adapter's output.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParamsXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParamsX>() {
    /**
     * Matching against prebuilt Options lets selectName return an index (0 for "page") instead of
     * comparing strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page")

    private val nullablePageXXXAdapter: JsonAdapter<PageXXX?> = moshi.adapter<PageXXX?>(PageXXX::class.java,
        emptySet(), "page")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing here
     * each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ParamsX>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ParamsX").append(')')
    }

    override fun fromJson(reader: JsonReader): ParamsX {
        var result: ParamsX? = null
        var mask0 = -1
        var page: PageXXX? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // page
                    page = nullablePageXXXAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With one defaulted parameter, 0xfffffffe means bit 0 was cleared, so "page" was present,
        // even if its value was JSON null.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            result = ParamsX(
                page = page
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ParamsX> = this.constructorRef ?:
            ParamsX::class.java.getDeclaredConstructor(PageXXX::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            result = localConstructor.newInstance(
                page,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ParamsX?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        nullablePageXXXAdapter.toJson(writer, value_.page)
        writer.endObject()
    }
}
