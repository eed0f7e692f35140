/*
 * Reads and writes WebsiteCarousel as a JSON object with keys x1 and x2, decoding both with one
 * shared nullable String adapter. Reading records which keys appeared in a two-bit mask. It then
 * builds the object directly when both keys came, or through the cached default-argument
 * constructor otherwise. Writing always emits both keys.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class WebsiteCarouselJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebsiteCarousel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x1", "x2")

    /**
     * One adapter serves both keys because they share the same type; it is fetched once and
     * reused.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "x1")

    @Volatile
    private var constructorRef: Constructor<WebsiteCarousel>? = null

    override fun fromJson(reader: JsonReader): WebsiteCarousel {
        reader.beginObject()
        var x1: String? = null
        var x2: String? = null
        // Bit 0x1 tracks x1 and bit 0x2 tracks x2; a set bit means the key has not been seen.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    x1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    x2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0x1 and 0x2 cleared, meaning both keys appeared. Example: with only
        // x2 present, mask0 ends at -3, so bit 0x1 tells the constructor to default x1.
        if (mask0 == -4) {
            return WebsiteCarousel(
                x1 = x1,
                x2 = x2
            )
        } else {
            val localConstructor: Constructor<WebsiteCarousel> = this.constructorRef ?:
            WebsiteCarousel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The final null fills the marker parameter of the synthetic constructor, and mask0
            // selects which arguments get defaults.
            return localConstructor.newInstance(x1, x2, mask0, null)
        }
    }

    /**
     * A null value throws instead of writing JSON null; wrap this adapter with nullSafe() to allow
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value_: WebsiteCarousel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x1")
        nullableStringAdapter.toJson(writer, value_.x1)
        writer.name("x2")
        nullableStringAdapter.toJson(writer, value_.x2)
        writer.endObject()
    }

    /**
     * 37 = 21 for "GeneratedJsonAdapter(" + 15 for "WebsiteCarousel" + 1 for ')'.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WebsiteCarousel").append(')')
    }
}
