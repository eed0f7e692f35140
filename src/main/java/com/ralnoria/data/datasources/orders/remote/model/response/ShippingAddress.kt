/*
 * Holds one data property: a missing key yields DataX(), while an explicit null stays null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingAddress(
    @Json(name = "data")
    val `data`: DataX? = DataX()
)
