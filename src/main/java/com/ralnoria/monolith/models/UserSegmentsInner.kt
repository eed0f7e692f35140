package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A segment matched for the user.
 *
 * @param name Name of the segment
 * @param variant Variant number within the segment
 * @param weight Weight of the variant
 * @param carouselSkus Weighted carousel SKUs for this segment
 */
@JsonClass(generateAdapter = true)
data class UserSegmentsInner(
    @Json(name = "name") val name: String? = null,
    @Json(name = "variant") val variant: Int? = null,
    @Json(name = "weight") val weight: Int? = null,
    @Json(name = "carousel_skus") val carouselSkus: List<UserSegmentsInnerCarouselSkusInner>? = null
)
