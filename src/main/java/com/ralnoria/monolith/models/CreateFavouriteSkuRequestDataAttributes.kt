/*
 * Innermost level, serialised as {"sku_id": N}; skuId is a non-null Int, so the key is required.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFavouriteSkuRequestDataAttributes(@Json(name = "sku_id") val skuId: Int)
