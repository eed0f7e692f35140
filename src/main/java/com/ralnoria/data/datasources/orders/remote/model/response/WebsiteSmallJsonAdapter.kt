/*
 * Moshi adapter that reads and writes a WebsiteSmall as a JSON object with two nullable string
 * fields, "x1" and "x2". fromJson records which fields appeared in a bitmask. When both appeared,
 * it calls the two-argument constructor. Otherwise it passes the mask to a reflected defaults
 * constructor, which it caches in constructorRef. toJson always writes both names, even when a
 * value is null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [WebsiteSmall].
 */
class WebsiteSmallJsonAdapter(moshi: Moshi) : JsonAdapter<WebsiteSmall>() {

    /**
     * The index order here decides the when branches in fromJson: selectName gives 0 for "x1", 1
     * for "x2" and -1 for any other name.
     */
    private val options = JsonReader.Options.of("x1", "x2")
    /**
     * One adapter serves both fields, because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "x1")

    @Volatile
    private var constructorRef: Constructor<WebsiteSmall>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WebsiteSmall)"

    override fun fromJson(reader: JsonReader): WebsiteSmall {
        var x1: String? = null
        var x2: String? = null
        // Each field read clears its bit; unread fields keep their bit set for the defaults constructor.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    x1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    x2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // An unknown name is skipped along with its value, so extra JSON keys are
                    // ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: reading both keys gives -1 & ~1 & ~2 = -4. Reading only "x1" leaves -2, so the
        // defaults path runs with bit 1 set for x2.
        if (mask == -4) {
            return WebsiteSmall(x1, x2)
        }

        val cached = constructorRef
            ?: WebsiteSmall::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The mask tells the constructor which arguments to replace with their declared defaults;
        // the final null fills the marker parameter.
        return cached.newInstance(x1, x2, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: WebsiteSmall?) {
        // This adapter rejects a null object; nullSafe() is needed to write a null.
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
}
