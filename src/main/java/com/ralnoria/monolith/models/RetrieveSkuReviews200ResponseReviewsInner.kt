package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field except reviewUserImages is nullable and may be absent. reviewUserImages has no
 * default, so JSON without it fails to decode.
 */
@JsonClass(generateAdapter = true)
data class RetrieveSkuReviews200ResponseReviewsInner (
    /**
     * Display name of the reviewer
     */
    @Json(name = "reviewer") val reviewer: kotlin.String?,
    /**
     * Date review was posted
     */
    @Json(name = "date") val date: kotlin.String?,
    /**
     * Title of the review
     */
    @Json(name = "title") val title: kotlin.String?,
    /**
     * Text in the review
     */
    @Json(name = "review") val review: kotlin.String?,
    /**
     * Rating
     */
    @Json(name = "rating") val rating: java.math.BigDecimal?,
    /**
     * ID of the sku
     */
    @Json(name = "sku_id") val skuId: kotlin.Int?,
    /**
     * Name of sku
     */
    @Json(name = "sku_name") val skuName: kotlin.String?,
    /**
     * Name of the collection
     */
    @Json(name = "collection_name") val collectionName: kotlin.String?,
    /**
     * Where the review is from
     */
    @Json(name = "source") val source: kotlin.String?,
    @Json(name = "review_user_images") val reviewUserImages: kotlin.collections.List<RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner>
)
