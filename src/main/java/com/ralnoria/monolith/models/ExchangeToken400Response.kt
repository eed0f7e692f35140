package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 400 Response
 */
@JsonClass(generateAdapter = true)
data class ExchangeToken400Response(
    @Json(name = "success")
    val success: kotlin.Boolean? = null,
    @Json(name = "error")
    val error: kotlin.String? = null
)
