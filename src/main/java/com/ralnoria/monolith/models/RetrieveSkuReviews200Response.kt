/*
 * Holds the required reviews list of a SKU reviews response, read from the JSON key reviews.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveSkuReviews200Response (
    @Json(name = "reviews")
    val reviews: List<RetrieveSkuReviews200ResponseReviewsInner>
)
