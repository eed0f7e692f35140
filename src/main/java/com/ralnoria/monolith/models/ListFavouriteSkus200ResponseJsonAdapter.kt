/*
 * Converts ListFavouriteSkus200Response to and from JSON with Moshi, passing the "data" list to a
 * nested list adapter resolved once at construction. Reading walks the object, matches names
 * against prepared options and skips unknown ones, while a bit mask records whether "data"
 * appeared. The mask then picks between the plain constructor and Kotlin's defaults constructor,
 * which is looked up by reflection once and cached.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListFavouriteSkus200ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ListFavouriteSkus200Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableListOfFavouriteSkuV2Adapter: JsonAdapter<List<FavouriteSkuV2>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FavouriteSkuV2::class.java,
            ),
            emptySet(),
            "data",
        )

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("ListFavouriteSkus200Response").append(')')
        }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ListFavouriteSkus200Response {
        var `data`: List<FavouriteSkuV2>? = null

        // Each set bit marks a parameter not yet read; -1 starts with every bit set, so absent
        // fields fall back to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `data` = nullableListOfFavouriteSkuV2Adapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 belongs to a parameter, so 0xfffffffe means "data" was read, even as JSON
        // null, and the primary constructor is enough.
        return if (mask0 == 0xfffffffe.toInt()) {
            ListFavouriteSkus200Response(
                `data` = `data`,
            )
        } else {
            // Otherwise the synthetic defaults constructor receives the values, the mask (here -1)
            // and a marker, and fills "data" with its declared default of null.
            val localConstructor: Constructor<ListFavouriteSkus200Response> =
                this.constructorRef ?: ListFavouriteSkus200Response::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                `data`,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ListFavouriteSkus200Response?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfFavouriteSkuV2Adapter.toJson(writer, value_.`data`)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race at worst repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ListFavouriteSkus200Response>? = null
}
