/*
 * One error entry with code, title and detail strings plus an integer status, each null when
 * absent from JSON.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject2ErrorsInner(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "detail")
    val detail: String? = null,
    @Json(name = "status")
    val status: Int? = null,
)
