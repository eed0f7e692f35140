package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A subscription upgrade or downgrade request
 *
 * @param skuId The SKU to switch to
 */

@JsonClass(generateAdapter = true)
data class UpgradeDowngradeSubscriptionRequest(
  @Json(name = "sku_id") val skuId: Int
)
