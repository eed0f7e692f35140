/*
 * Describes one SKU media item. Every property is nullable with no default, so a missing key
 * becomes null, and generateAdapter tells Moshi to use SkuMediaResourceJsonAdapter.
 */
package com.ralnoria.model.resourcemodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkuMediaResource(
    @Json(name = "media_type")
    val mediaType: String?,
    @Json(name = "ratio_height")
    val ratioHeight: Int?,
    @Json(name = "ratio_width")
    val ratioWidth: Int?,
    @Json(name = "tags_android")
    val tagsAndroid: List<Any>?,
    @Json(name = "tags_ios")
    val tagsIos: List<Any>?,
    @Json(name = "tags_web")
    val tagsWeb: List<Any>?,
    @Json(name = "url")
    val url: String?
)
