/*
 * Points an order update at a shipping address by its id.
 */
package com.ralnoria.data.datasources.orders.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingAddressAttributes(
    @Json(name = "id") val id: Int? = null
)
