package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 200 Response
 */
@JsonClass(generateAdapter = true)
data class ExchangeToken200Response(
    @Json(name = "token")
    val token: kotlin.String? = null
)
