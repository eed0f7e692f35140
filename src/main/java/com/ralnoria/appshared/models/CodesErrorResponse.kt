/*
 * Holds the optional "errors" object of a response body, decoded by Moshi.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodesErrorResponse(
    @Json(name = "errors")
    val errors: CodesErrorResponseErrors? = null,
)
