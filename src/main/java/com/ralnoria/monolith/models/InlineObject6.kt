/*
 * Holds an optional list of InlineObject6ErrorsInner entries under the JSON key "errors".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject6(

    @Json(name = "errors")
    val errors: kotlin.collections.List<InlineObject6ErrorsInner>? = null

)
