/*
 * Has the same single-property shape as ShippingAddress: a nullable data that defaults to DataX().
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingCountry(
    @Json(name = "data")
    val `data`: DataX? = DataX()
)
