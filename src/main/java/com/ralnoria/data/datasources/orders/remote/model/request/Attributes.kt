/*
 * Attributes of an order update request; it holds only the shipping address reference, serialised
 * under shipping_address_attributes.
 */
package com.ralnoria.data.datasources.orders.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes (

    @Json(name = "shipping_address_attributes") val shippingAddressAttributes: ShippingAddressAttributes? = null
)
