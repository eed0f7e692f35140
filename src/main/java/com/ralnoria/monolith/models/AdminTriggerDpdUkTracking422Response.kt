/*
 * Holds a 422 reply body: an optional list of error entries that defaults to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
data class AdminTriggerDpdUkTracking422Response (

    @Json(name = "errors")
    val errors: kotlin.collections.List<AdminTriggerDpdUkTracking422ResponseErrorsInner>? = null

)
