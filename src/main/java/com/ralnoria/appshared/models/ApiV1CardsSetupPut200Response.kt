/*
 * Holds a response body with one optional client_secret string, defaulting to null.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1CardsSetupPut200Response(

    @Json(name = "client_secret")
    val clientSecret: kotlin.String? = null
)
