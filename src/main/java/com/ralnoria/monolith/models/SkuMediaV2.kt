/*
 * Describes one SKU media item: its aspect ratio, tag lists for Android, iOS and web, a URL and a
 * media type, mapped from snake_case JSON keys.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only combination is optional, and it defaults to null when absent.
 */
@JsonClass(generateAdapter = true)
data class SkuMediaV2(
    @Json(name = "ratio_width") val ratioWidth: Int,
    @Json(name = "ratio_height") val ratioHeight: Int,
    @Json(name = "tags_android") val tagsAndroid: List<String>,
    @Json(name = "tags_ios") val tagsIos: List<String>,
    @Json(name = "tags_web") val tagsWeb: List<String>,
    @Json(name = "url") val url: String,
    @Json(name = "media_type") val mediaType: String,
    @Json(name = "combination") val combination: Boolean? = null
)
