package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 400 response of the admin DPD UK tracking trigger.
 *
 * @param errors
 */

@JsonClass(generateAdapter = true)
data class AdminTriggerDpdUkTracking400Response (
    @Json(name = "errors")
    val errors: kotlin.collections.List<AdminTriggerDpdUkTracking400ResponseErrorsInner>? = null
)
