/*
 * Data model with one optional "errors" list of InlineObject8ErrorsInner, defaulting to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject8(

    @Json(name = "errors")
    val errors: List<InlineObject8ErrorsInner>? = null
)
