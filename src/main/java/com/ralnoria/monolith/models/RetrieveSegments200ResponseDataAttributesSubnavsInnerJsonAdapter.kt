/*
 * Converts JSON objects with optional "tag" and "carousel_skus" keys to and from
 * RetrieveSegments200ResponseDataAttributesSubnavsInner using Moshi. fromJson matches each key
 * against the options table and hands the value to a nested adapter. For each key it sees, it
 * clears a bit in mask0. After the object ends, that mask picks either the plain constructor or a
 * defaults constructor found by reflection and cached in constructorRef. toJson always writes both
 * keys, null values included.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveSegments200ResponseDataAttributesSubnavsInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetrieveSegments200ResponseDataAttributesSubnavsInner>() {

    /**
     * The index order here (0 for "tag", 1 for "carousel_skus") must match the branches in
     * fromJson and the mask bits they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "carousel_skus")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "tag"
    )

    /**
     * The parameterized List type lets Moshi choose the element adapter for the inner SKU type.
     */
    private val nullableListOfRetrieveSegments200ResponseDataAttributesCarouselSkusInnerAdapter:
            JsonAdapter<List<RetrieveSegments200ResponseDataAttributesCarouselSkusInner>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RetrieveSegments200ResponseDataAttributesCarouselSkusInner::class.java), emptySet(),
            "carouselSkus")

    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("RetrieveSegments200ResponseDataAttributesSubnavsInner").append(')')
    }

    override fun fromJson(reader: JsonReader):
            RetrieveSegments200ResponseDataAttributesSubnavsInner {
        var tag: String? = null
        var carouselSkus: List<RetrieveSegments200ResponseDataAttributesCarouselSkusInner>? = null
        // Starts with all bits set. Bit 0 stands for "tag" and bit 1 for "carousel_skus". A
        // cleared bit means the key was present, even if its value was JSON null.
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
                    tag = nullableStringAdapter.fromJson(reader)
                    // Example: -1 and ~1 gives -2, which is 0xFFFFFFFE.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    carouselSkus =
                            nullableListOfRetrieveSegments200ResponseDataAttributesCarouselSkusInnerAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // Seeing both keys clears bits 0 and 1 of -1, giving 0xFFFFFFFC, so every value came from
        // the JSON and the primary constructor can be used. A repeated key only reassigns the
        // value and leaves the mask unchanged.
        return if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            RetrieveSegments200ResponseDataAttributesSubnavsInner(
                tag = tag,
                carouselSkus = carouselSkus
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor, looked up once and cached
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val localConstructor: Constructor<RetrieveSegments200ResponseDataAttributesSubnavsInner> =
                this.constructorRef ?: RetrieveSegments200ResponseDataAttributesSubnavsInner::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The constructor applies declared defaults only for properties whose mask bit is
            // still set. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                tag, 
                carouselSkus,
                /*mask0*/mask0,
                null
            )
        }
    }

    /**
     * Volatile makes a constructor cached by one thread visible to the others. Threads that race
     * may each look it up and store an equivalent result.
     */
    @Volatile
    private var constructorRef:
            Constructor<RetrieveSegments200ResponseDataAttributesSubnavsInner>? = null

    override fun toJson(writer: JsonWriter,
            value_: RetrieveSegments200ResponseDataAttributesSubnavsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")

        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("carousel_skus")

        nullableListOfRetrieveSegments200ResponseDataAttributesCarouselSkusInnerAdapter.toJson(writer,
                value_.carouselSkus)
        writer.endObject()
    }
}
