package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The short-lived token that ExchangeToken200Response hands out, sent back to be authenticated.
 */
@JsonClass(generateAdapter = true)
data class DecodeTokenRequest(
    @Json(name = "token")
    val token: kotlin.String
)
