package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param title A human readable summary.
 * @param detail A human readable explanation specific to this occurrence of the problem.
 * @param code A unique identifier for a particular occurrence of a problem.
 * @param status The HTTP status code
 */

@JsonClass(generateAdapter = true)
data class InlineObject1ErrorsInner (
    @Json(name = "title") val title: kotlin.String? = null,
    @Json(name = "detail") val detail: kotlin.String? = null,
    @Json(name = "code") val code: kotlin.String? = null,
    @Json(name = "status") val status: kotlin.String? = null
)
