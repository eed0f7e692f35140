/*
 * Wrapper holding an optional list of InlineObject7ErrorsInner entries under the JSON key errors.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject7 (

    @Json(name = "errors")
    val errors: List<InlineObject7ErrorsInner>? = null

)
