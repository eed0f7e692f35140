package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param name The name of the segment.
 * @param carouselSkus A list of products to be displayed in the carousel for this segment.
 * @param subnavs A list of subnavs associated with the segment.
 * @param skuRecommendations A list of products that are recommended for this segment.
 */
@JsonClass(generateAdapter = true)
data class RetrieveSegments200ResponseDataAttributes(
    /* The name of the segment. */
    @Json(name = "name")
    val name: kotlin.String? = null,

    /* A list of products to be displayed in the carousel for this segment. */
    @Json(name = "carousel_skus")
    val carouselSkus: kotlin.collections.List<RetrieveSegments200ResponseDataAttributesCarouselSkusInner>? = null,

    /* A list of subnavs associated with the segment. */
    @Json(name = "subnavs")
    val subnavs: kotlin.collections.List<RetrieveSegments200ResponseDataAttributesSubnavsInner>? = null,

    /* A list of products that are recommended for this segment. */
    @Json(name = "sku_recommendations")
    val skuRecommendations: kotlin.collections.List<RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner>? = null

)
