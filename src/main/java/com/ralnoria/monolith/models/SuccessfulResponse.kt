/*
 * Wraps a required, non-null list of content items under the "data" key.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuccessfulResponse(

    @Json(name = "data")
    val `data`: kotlin.collections.List<SuccessfulResponseDataInner>

)
