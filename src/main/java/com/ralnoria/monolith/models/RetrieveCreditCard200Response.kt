package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing or null "client_secret" leaves clientSecret null.
 */
@JsonClass(generateAdapter = true)
data class RetrieveCreditCard200Response (

    @Json(name = "client_secret")
    val clientSecret: kotlin.String? = null

)
