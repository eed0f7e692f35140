/*
 * Wraps the required "data" object of a shipping address relationship for Moshi.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsShippingAddress(
    @Json(name = "data") val data: OrderV3RelationshipsShippingAddressData
)
