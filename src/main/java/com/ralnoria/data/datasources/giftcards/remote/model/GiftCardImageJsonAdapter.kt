/*
 * Converts GiftCardImage to and from JSON objects keyed "url" and "tags", handing each value to a
 * String or List<String> adapter taken from the given Moshi. While reading, fromJson tracks which
 * keys arrived in a bit mask and picks a constructor from it. Missing keys therefore fall back to
 * the class defaults, but an explicit JSON null throws.
 */
package com.ralnoria.data.datasources.giftcards.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftCardImageJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardImage>() {
    /**
     * Position in this list is what selectName returns, so 0 means url, 1 means tags, and unknown
     * names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "tags")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<GiftCardImage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GiftCardImage)"

    override fun fromJson(reader: JsonReader): GiftCardImage {
        var urlValue: String? = null
        var tagsValue: List<String>? = null
        // All bits start set, bit 0 clears once url is read and bit 1 once tags is read, and a set
        // bit means use the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    urlValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    tagsValue = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask = mask and 2.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so both keys were present and the plain constructor
        // needs no defaults.
        if (mask == -4) {
            @Suppress("UNCHECKED_CAST")
            return GiftCardImage(urlValue as String, tagsValue as List<String>)
        }
        // Otherwise the mask goes to the defaults-aware constructor, so reading only url leaves
        // mask -2 with bit 1 set and tags becomes the empty list, and the reflective lookup is
        // cached in the volatile field.
        val constructor = constructorRef ?: GiftCardImage::class.java
            .getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return constructor.newInstance(
            urlValue, tagsValue, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftCardImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
