/*
 * Holds an item's required name and a content list whose elements are untyped decoded JSON values.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuccessfulResponseDataInnerAttributes(

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "content")
    val content: kotlin.collections.List<kotlin.Any>

)
