/*
 * Moshi data class holding two optional strings read from JSON keys "x1" and "x2".
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidUpsell(
    @Json(name = "x1") val x1: String? = null,
    @Json(name = "x2") val x2: String? = null,
)
