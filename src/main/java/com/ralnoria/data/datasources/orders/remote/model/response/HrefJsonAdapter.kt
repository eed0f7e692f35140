/*
 * Reads and writes Href JSON with Moshi, delegating the single "page" value to a Page adapter.
 * fromJson records in a mask whether "page" appeared, because Href's default for it is a new Page
 * rather than null. toJson always writes the "page" name.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HrefJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Href>() {
    private val options: JsonReader.Options = JsonReader.Options.of("page")

    private val nullablePageAdapter: JsonAdapter<Page?> = moshi.adapter(Page::class.java,
            emptySet(), "page")

    public override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Href").append(')') }

    @Volatile
    private var constructorRef: Constructor<Href>? = null
    public override fun fromJson(reader: JsonReader): Href? {
        var page: Page? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    page = nullablePageAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means "page" was present, even as JSON null, so its value is passed as is;
        // with input {} mask0 stays -1, the path below runs and page becomes Page() instead of
        // null.
        if (mask0 == 0xfffffffe.toInt()) {
            return Href(
                page = page
            )
        }
        // Looked up by reflection once and cached; bit 0 set in the mask makes it apply the Page()
        // default.
        val localConstructor: Constructor<Href> = this.constructorRef ?: Href::class.java.getDeclaredConstructor(Page::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(page, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Href?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        nullablePageAdapter.toJson(writer, value_.page)
        writer.endObject()
    }
}
