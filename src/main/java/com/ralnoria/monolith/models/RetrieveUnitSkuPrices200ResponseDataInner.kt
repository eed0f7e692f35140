package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id A unique ID associated with the unit SKU
 */

@JsonClass(generateAdapter = true)
data class RetrieveUnitSkuPrices200ResponseDataInner (
    @Json(name = "id")
    val id: kotlin.Int,
    @Json(name = "price")
    val price: RetrieveUnitSkuPrices200ResponseDataInnerPrice
)
