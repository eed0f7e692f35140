/*
 * Wraps a reply whose optional data object defaults to null when the JSON omits it.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveSegments200Response (
    @Json(name = "data")
    val data: RetrieveSegments200ResponseData? = null
)
