/*
 * Carries an optional "errors" list of InlineObject1ErrorsInner entries, or null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject1 (
    @Json(name = "errors") val errors: List<InlineObject1ErrorsInner>? = null
)
