/*
 * Describes one error entry with optional code, title, detail and status, each null when its JSON
 * key is absent or null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePrepaymentCharge400ResponseErrorsInner (

    @Json(name = "code")
    val code: kotlin.String? = null,
    @Json(name = "title")
    val title: kotlin.String? = null,
    @Json(name = "detail")
    val detail: kotlin.String? = null,
    @Json(name = "status")
    val status: kotlin.Int? = null

)
