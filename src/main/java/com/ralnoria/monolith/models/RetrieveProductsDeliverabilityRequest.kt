/*
 * Request body holding a required, non-null list of integer SKU ids.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveProductsDeliverabilityRequest (
    @Json(name = "sku_ids")
    val skuIds: List<Int>
)
