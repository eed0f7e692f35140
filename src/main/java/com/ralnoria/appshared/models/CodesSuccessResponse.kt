/*
 * Moshi-decoded JSON model with an id, a type and a nested attributes object; every field defaults
 * to null.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodesSuccessResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "attributes") val attributes: CodesSuccessResponseAttributes? = null,
)
