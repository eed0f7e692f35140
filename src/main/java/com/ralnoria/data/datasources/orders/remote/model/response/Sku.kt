/*
 * Carries a nullable DataX from the JSON key "data", defaulting to DataX().
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sku(
    @Json(name = "data")
    val `data`: DataX? = DataX()
)
