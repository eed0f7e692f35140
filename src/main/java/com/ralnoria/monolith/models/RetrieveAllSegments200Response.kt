package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param data The list of segments.
 */

@JsonClass(generateAdapter = true)
data class RetrieveAllSegments200Response(
    @Json(name = "data")
    val data: kotlin.collections.List<RetrieveAllSegments200ResponseDataInner>? = null
) {

}
