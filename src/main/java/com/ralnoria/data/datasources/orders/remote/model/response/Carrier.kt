package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "data" yields DataX(); an explicit null yields null.
 */
@JsonClass(generateAdapter = true)
data class Carrier(
    @Json(name = "data")
    val `data`: DataX? = DataX()
)
