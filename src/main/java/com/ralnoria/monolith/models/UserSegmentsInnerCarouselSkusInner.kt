package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A carousel SKU with its weighting.
 *
 * @param skuId SKU identifier
 * @param weight Weighting of this SKU
 */
@JsonClass(generateAdapter = true)
data class UserSegmentsInnerCarouselSkusInner(
    @Json(name = "sku_id") val skuId: Int? = null,
    @Json(name = "weight") val weight: Float? = null
)
