/*
 * Holds an optional list of content segment entries under the JSON key "data", defaulting to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RetrieveContentSegments200Response (

    @Json(name = "data") 
    val `data`: kotlin.collections.List<RetrieveContentSegments200ResponseDataInner>? = null,


)
