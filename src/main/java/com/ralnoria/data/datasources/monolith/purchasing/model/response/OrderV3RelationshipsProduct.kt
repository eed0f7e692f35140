/*
 * Wraps the order's product data under a "data" key, which is null when absent from the JSON.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.OrderV3RelationshipsProductData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsProduct (
    @Json(name = "data")
    val data: OrderV3RelationshipsProductData? = null
)
