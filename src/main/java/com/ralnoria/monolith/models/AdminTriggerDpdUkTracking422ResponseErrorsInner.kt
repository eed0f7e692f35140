/*
 * Holds one error entry from a 422 reply, with the same five nullable fields and JSON keys as the
 * 400 entry. Every field defaults to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
data class AdminTriggerDpdUkTracking422ResponseErrorsInner (

    @Json(name = "code")
    val code: kotlin.String? = null,

    @Json(name = "detail")
    val detail: kotlin.String? = null,

    @Json(name = "secondary_code")
    val secondaryCode: kotlin.String? = null,

    @Json(name = "status")
    val status: kotlin.Int? = null,

    @Json(name = "title")
    val title: kotlin.String? = null

)
