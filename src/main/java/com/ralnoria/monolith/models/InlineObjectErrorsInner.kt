/*
 * Error entry with optional title and detail strings, both defaulting to null, for Moshi codegen.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObjectErrorsInner(

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "detail")
    val detail: String? = null
)
