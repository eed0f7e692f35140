/*
 * Wraps an optional "data" shipping-option relationship for JSON binding, with null as the default
 * when the key is missing.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.OrderV3RelationshipsShippingOptionData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsShippingOption(
  @Json(name = "data")
  val data: OrderV3RelationshipsShippingOptionData? = null,
)
