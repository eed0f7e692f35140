/*
 * Converts between JSON objects and RetrieveSkuReviews200Response using Moshi's streaming reader
 * and writer. fromJson walks the object's names and hands the "reviews" value to a list adapter
 * built once in the constructor. It skips any other names and builds the response only after the
 * object is closed. toJson writes that one field back through the same list adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RetrieveSkuReviews200ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetrieveSkuReviews200Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "reviews"
    )
    /**
     * Looked up once from the Moshi instance passed in, so every fromJson and toJson call reuses
     * the same adapter for the element type.
     */
    private val listOfRetrieveSkuReviews200ResponseReviewsInnerAdapter: JsonAdapter<List<RetrieveSkuReviews200ResponseReviewsInner>> = moshi.adapter(Types.newParameterizedType(List::class.java, RetrieveSkuReviews200ResponseReviewsInner::class.java), emptySet(), "reviews")

    override fun toString(): String = "GeneratedJsonAdapter(RetrieveSkuReviews200Response)"

    override fun fromJson(reader: JsonReader): RetrieveSkuReviews200Response {
        var reviews: List<RetrieveSkuReviews200ResponseReviewsInner>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only name in options. An explicit "reviews": null throws here
                // rather than being stored. If the key repeats, the last value wins.
                0 -> reviews = listOfRetrieveSkuReviews200ResponseReviewsInnerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviews", "reviews", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, reviews is still null and missingProperty is thrown. So both
        // an absent key and a null value fail.
        return RetrieveSkuReviews200Response(
            reviews = reviews ?: throw Util.missingProperty("reviews", "reviews", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveSkuReviews200Response?) {
        // A null response is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
            writer.name("reviews")
            listOfRetrieveSkuReviews200ResponseReviewsInnerAdapter.toJson(writer, value_.reviews)
        writer.endObject()
    }
}
