/*
 * Converts between JSON objects with a single "url" key and
 * RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner values using Moshi. fromJson
 * walks the object's names and reads url through a nullable String adapter. A bit mask records
 * whether url appeared, and that mask decides between the primary constructor and a cached
 * default-argument constructor. toJson writes the one field back under the same name.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInnerJsonAdapter(moshi: Moshi) : JsonAdapter<RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "url")

    public override fun toString(): String = buildString(84) { append("GeneratedJsonAdapter(").append("RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner").append(')') }

    public override fun fromJson(reader: JsonReader): RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner {
        var url: String? = null
        // Starts with every bit set; bit 0 still set at the end means url was absent, so the
        // constructor's default should apply.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    // Unset the bit to prevent the constructor default value being applied.
                    _mask0 = (_mask0 and 0xfffffffe.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If url was read, even as JSON null, bit 0 is cleared and the mask equals 0xfffffffe, so
        // the plain constructor is used. For an empty object {} the mask stays -1 and the branch
        // below runs instead.
        return if (_mask0 == 0xfffffffe.toInt()) {
            RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner(
                url = url
            )
        } else {
            // The synthetic constructor takes the field, the mask and a marker parameter; it is
            // found by reflection and stored in constructorRef so later calls skip the lookup.
            val localConstructor: Constructor<RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner> =
                this.constructorRef ?:
                    RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner::class.java.getDeclaredConstructor(
                        kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
                                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
            url, _mask0,
            null) }
    }

    @Volatile
    private var constructorRef: Constructor<RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner>? = null

    public override fun toJson(writer: JsonWriter,
            value: RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner?) {
        if (value == null) {
            // Throwing here means a null model cannot be written through this adapter directly.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)

        writer.endObject()
    }
}
