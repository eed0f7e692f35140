/*
 * Moshi maps a JSON object to an optional name and list of content entries, each null when absent.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentsAttributes (

    @Json(name = "name")
    val name: kotlin.String? = null,
    @Json(name = "content")
    val content: kotlin.collections.List<ContentsAttributesContentInner>? = null

)
