/*
 * Wraps the required list under the JSON key "data", which has no default.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsAddonSkus(
    @Json(name = "data")
    val data: List<OrderV3RelationshipsSkuData>
)
