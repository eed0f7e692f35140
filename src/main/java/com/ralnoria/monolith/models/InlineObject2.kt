/*
 * Holds an optional JSON errors list of InlineObject2ErrorsInner entries, null when absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject2(
    @Json(name = "errors")
    val errors: List<InlineObject2ErrorsInner>? = null,
)
