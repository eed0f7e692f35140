/*
 * Reads and writes RetrieveSkuReviews200ResponseReviewsInner as a JSON object with Moshi, using
 * four delegate adapters fetched once from the Moshi instance. fromJson matches each name against
 * options by index, fills a nullable local for that field and skips unknown names. It builds the
 * object only after the closing brace, so it can check that review_user_images was present. toJson
 * writes all ten names in a fixed order through the same delegates. Nine fields are optional, and
 * only the image list is required.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RetrieveSkuReviews200ResponseReviewsInnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetrieveSkuReviews200ResponseReviewsInner>() {

    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson test. Reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reviewer",
        "date",
        "title",
        "review",
        "rating",
        "sku_id",
        "sku_name",
        "collection_name",
        "source",
        "review_user_images"
    )
    /**
     * A single string adapter is shared by all seven string fields, even though it is requested
     * with the reviewer field name.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "reviewer")
    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> = moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "rating")
    /**
     * javaObjectType requests the boxed Integer type, so a JSON null for sku_id can come back as
     * Kotlin null instead of needing a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "skuId")
    private val listOfRetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInnerAdapter: JsonAdapter<kotlin.collections.List<RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner>> = moshi.adapter(Types.newParameterizedType(List::class.java, RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner::class.java), emptySet(), "reviewUserImages")

    override fun toString(): String = "GeneratedJsonAdapter(RetrieveSkuReviews200ResponseReviewsInner)"

    /**
     * Each local starts as null, so an optional key that is absent ends up the same as one sent as
     * null. For a repeated key, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): RetrieveSkuReviews200ResponseReviewsInner {
        var reviewer: kotlin.String? = null
        var date: kotlin.String? = null
        var title: kotlin.String? = null
        var review: kotlin.String? = null
        var rating: java.math.BigDecimal? = null
        var skuId: kotlin.Int? = null
        var skuName: kotlin.String? = null
        var collectionName: kotlin.String? = null
        var source: kotlin.String? = null
        var reviewUserImages: kotlin.collections.List<RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reviewer = nullableStringAdapter.fromJson(reader)
                1 -> date = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> review = nullableStringAdapter.fromJson(reader)
                4 -> rating = nullableBigDecimalAdapter.fromJson(reader)
                5 -> skuId = nullableIntAdapter.fromJson(reader)
                6 -> skuName = nullableStringAdapter.fromJson(reader)
                7 -> collectionName = nullableStringAdapter.fromJson(reader)
                8 -> source = nullableStringAdapter.fromJson(reader)
                // This is the only branch that rejects a JSON null, because reviewUserImages is a
                // non-null list in the model.
                9 -> reviewUserImages = listOfRetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInnerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewUserImages", "review_user_images", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent review_user_images leaves the local null and raises missingProperty. An empty
        // array [] is accepted and yields an empty list.
        return RetrieveSkuReviews200ResponseReviewsInner(
            reviewer = reviewer,
            date = date,
            title = title,
            review = review,
            rating = rating,
            skuId = skuId,
            skuName = skuName,
            collectionName = collectionName,
            source = source,
            reviewUserImages = reviewUserImages ?: throw Util.missingProperty("reviewUserImages", "review_user_images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveSkuReviews200ResponseReviewsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written unconditionally. For a null field the delegate writes a null value,
        // so whether that pair appears in the output depends on the writer's null-serialization
        // setting.
        writer.beginObject()
            writer.name("reviewer")
            nullableStringAdapter.toJson(writer, value_.reviewer)
            writer.name("date")
            nullableStringAdapter.toJson(writer, value_.date)
            writer.name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            writer.name("review")
            nullableStringAdapter.toJson(writer, value_.review)
            writer.name("rating")
            nullableBigDecimalAdapter.toJson(writer, value_.rating)
            writer.name("sku_id")
            nullableIntAdapter.toJson(writer, value_.skuId)
            writer.name("sku_name")
            nullableStringAdapter.toJson(writer, value_.skuName)
            writer.name("collection_name")
            nullableStringAdapter.toJson(writer, value_.collectionName)
            writer.name("source")
            nullableStringAdapter.toJson(writer, value_.source)
            writer.name("review_user_images")
            // reviewUserImages is non-null in the model, so an array is always written here, even
            // if it is empty.
            listOfRetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInnerAdapter.toJson(writer, value_.reviewUserImages)
        writer.endObject()
    }
}
