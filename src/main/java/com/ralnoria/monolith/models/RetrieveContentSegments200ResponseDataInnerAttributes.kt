/*
 * Holds a segment's optional excluded tag list and slug, read from "excluded_tags" and "slug";
 * absent keys default to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RetrieveContentSegments200ResponseDataInnerAttributes (

    @Json(name = "excluded_tags") 
    val excludedTags: kotlin.collections.List<kotlin.String>? = null,

    @Json(name = "slug") 
    val slug: kotlin.String? = null,

)
