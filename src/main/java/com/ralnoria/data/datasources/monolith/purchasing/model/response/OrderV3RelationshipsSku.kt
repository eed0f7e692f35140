/*
 * Carries an optional "data" SKU relationship for JSON binding, and falls back to null when it is
 * absent.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.OrderV3RelationshipsSkuData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsSku(
  @Json(name = "data")
  val data: OrderV3RelationshipsSkuData? = null,
)
