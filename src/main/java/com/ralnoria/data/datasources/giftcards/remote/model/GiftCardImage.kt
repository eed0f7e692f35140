/*
 * Holds one gift card image's url and tags, with empty defaults used for absent JSON keys.
 */
package com.ralnoria.data.datasources.giftcards.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardImage(
    @Json(name = "url")
    var url: String = "",
    @Json(name = "tags")
    var tags: List<String> = listOf()
)
