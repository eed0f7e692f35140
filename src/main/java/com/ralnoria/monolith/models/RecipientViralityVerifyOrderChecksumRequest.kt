/*
 * Holds the one required string that is read and written as the JSON field order_checksum.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipientViralityVerifyOrderChecksumRequest(

    @Json(name = "order_checksum")
    val orderChecksum: kotlin.String
)
