/*
 * Holds one error entry from a 400 reply body. Every property is nullable and defaults to null, so
 * any subset of the five JSON keys can be absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
data class AdminTriggerDpdUkTracking400ResponseErrorsInner (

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
