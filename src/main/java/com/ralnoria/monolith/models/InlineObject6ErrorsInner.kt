/*
 * One error entry with optional code, title, detail and numeric status, all defaulting to null and
 * bound to same-named JSON keys.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject6ErrorsInner (

    @Json(name = "code")
    val code: kotlin.String? = null,

    @Json(name = "title")
    val title: kotlin.String? = null,

    @Json(name = "detail")
    val detail: kotlin.String? = null,

    @Json(name = "status")
    val status: kotlin.Int? = null

)
