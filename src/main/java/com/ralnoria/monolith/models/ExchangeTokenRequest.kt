/*
 * Declares the JSON request body holding one required destination string.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeTokenRequest(
    @Json(name = "destination")
    val destination: kotlin.String
)
