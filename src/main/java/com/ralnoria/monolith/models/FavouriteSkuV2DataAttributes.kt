package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Attributes of a favourite SKU.
 *
 * @param skuId ID of the SKU
 * @param skuSlug Slug of the SKU
 * @param createdAt Creation timestamp
 */


@JsonClass(generateAdapter = true)
data class FavouriteSkuV2DataAttributes (

    @Json(name = "sku_id")
    val skuId: kotlin.Int? = null,

    @Json(name = "sku_slug")
    val skuSlug: kotlin.String? = null,

    @Json(name = "created_at")
    val createdAt: kotlin.String? = null

)
