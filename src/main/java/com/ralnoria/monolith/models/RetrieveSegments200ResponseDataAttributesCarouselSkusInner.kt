package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param skuId SKU ID of the product.
 * @param weight Weight for displaying the sku within the carousel.
 */
@JsonClass(generateAdapter = true)
data class RetrieveSegments200ResponseDataAttributesCarouselSkusInner(
    /* SKU ID of the product. */
    @Json(name = "sku_id")
    val skuId: kotlin.Int? = null,

    /* Weight for displaying the sku within the carousel. */
    @Json(name = "weight")
    val weight: java.math.BigDecimal? = null

)
