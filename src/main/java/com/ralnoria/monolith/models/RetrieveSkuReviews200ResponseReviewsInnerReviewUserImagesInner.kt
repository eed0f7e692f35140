package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * url defaults to null, so an empty object decodes.
 */
@JsonClass(generateAdapter = true)
data class RetrieveSkuReviews200ResponseReviewsInnerReviewUserImagesInner (
    /**
     * URL of the review user image.
     */
    @Json(name = "url") val url: kotlin.String? = null
)
