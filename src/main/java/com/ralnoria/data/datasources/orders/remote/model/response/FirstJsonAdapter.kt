/*
 * Reads and writes First objects as JSON with Moshi and hands the single page value to a Page
 * adapter. fromJson notes in a bit mask whether the page key appeared. It then builds First
 * directly or through the cached defaults constructor, which is found once by reflection.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FirstJsonAdapter(
    moshi: Moshi
) : JsonAdapter<First>() {

    private val options: JsonReader.Options = JsonReader.Options.of("page")

    private val nullablePageAdapter: JsonAdapter<Page?> = moshi.adapter(Page::class.java,
            emptySet(), "page")

    @Volatile
    private var constructorRef: Constructor<First>? = null

    /**
     * 27 is 21 + 5 + 1, the length of GeneratedJsonAdapter(First).
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("First").append(')')
    }

    override fun fromJson(reader: JsonReader): First {
        var page: Page? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                page = nullablePageAdapter.fromJson(reader)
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
        // -2 is -1 with bit 0 cleared, so page was present, even if its value was JSON null.
        if (mask0 == -2) {
            return First(
                    page = page
                    )
        } else {
            // Some fields are missing: go through the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<First> = this.constructorRef
                    ?: First::class.java.getDeclaredConstructor(Page::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Reached only when page was absent. The mask of -1 keeps bit 0 set, so page takes its
            // default of null.
            return localConstructor.newInstance(page, mask0, null)
        }
    }

    /**
     * Null input throws. A null page is passed on to the delegate adapter.
     */
    override fun toJson(writer: JsonWriter, value: First?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        nullablePageAdapter.toJson(writer, value.page)
        writer.endObject()
    }
}
