/*
 * Holds the one required postcode string, read and written as the JSON field recipient_postcode.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipientViralityVerifyOrderPostcodeRequest(

    @Json(name = "recipient_postcode")
    val recipientPostcode: kotlin.String
)
