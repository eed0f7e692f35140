/*
 * Holds one optional "data" relationship for JSON binding, and defaults to null when the key is
 * absent.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.OrderV3RelationshipsShippingAddressData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsShippingAddress(
  @Json(name = "data")
  val data: OrderV3RelationshipsShippingAddressData? = null,
)
