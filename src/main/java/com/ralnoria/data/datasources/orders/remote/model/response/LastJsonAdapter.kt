/*
 * Converts Last to and from a JSON object with the single key page, handing the value to Moshi's
 * adapter for PageXX. A one-bit mask records whether page appeared, and that decides between
 * calling Last directly and reflectively invoking the constructor that applies Last's default.
 * toJson requires a non-null Last and writes page every time.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LastJsonAdapter(moshi: Moshi) : JsonAdapter<Last>() {
    private val options: JsonReader.Options = JsonReader.Options.of("page")

    private val nullablePageXXAdapter: JsonAdapter<PageXX?> = moshi.adapter(PageXX::class.java, emptySet(), "page")

    @Volatile
    private var constructorRef: Constructor<Last>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Last").append(')')
    }

    override fun fromJson(reader: JsonReader): Last? {
        reader.beginObject()
        var page: PageXX? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    page = nullablePageXXAdapter.fromJson(reader)
                    // Plain assignment instead of a bitwise and gives the same value with one
                    // field, including when page repeats.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A present page, even JSON null, goes to Last(page = page), so an explicit null stays
        // null; with page absent, mask0 is still -1 and the reflective call lets Last supply
        // PageXX().
        if (mask0 == 0xfffffffe.toInt()) {
            return Last(
                page = page
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Last> = constructorRef ?:
                Last::class.java.getDeclaredConstructor(PageXX::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                page,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Last?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        nullablePageXXAdapter.toJson(writer, value.page)
        writer.endObject()
    }
}
