/*
 * Holds one subnav entry: an optional tag string and an optional list of carousel SKU items, both
 * null by default.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveSegments200ResponseDataAttributesSubnavsInner(

    @Json(name = "tag")
    val tag: kotlin.String? = null,

    @Json(name = "carousel_skus")
    val carouselSkus: kotlin.collections.List<RetrieveSegments200ResponseDataAttributesCarouselSkusInner>? = null

)
