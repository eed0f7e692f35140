/*
 * Wraps the add-on SKU list under a "data" key; an absent key yields an empty list, an explicit
 * null yields null.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.OrderV3RelationshipsSkuData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsAddonSkus (
    @Json(name = "data")
    val data: List<OrderV3RelationshipsSkuData>? = emptyList()
)
