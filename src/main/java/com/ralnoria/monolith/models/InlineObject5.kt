/*
 * Holds an optional list of InlineObject5ErrorsInner entries under the JSON key "errors".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject5(

    @Json(name = "errors")
    val errors: kotlin.collections.List<InlineObject5ErrorsInner>? = null

)
