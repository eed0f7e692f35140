package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param orderNumber The order number
 * @param orderChecksum The order checksum.
 */
@JsonClass(generateAdapter = true)
data class RecipientViralityVerifyOrderChecksum200Response(
    @Json(name = "order_number")
    val orderNumber: kotlin.String? = null,
    @Json(name = "order_checksum")
    val orderChecksum: kotlin.String? = null
)
