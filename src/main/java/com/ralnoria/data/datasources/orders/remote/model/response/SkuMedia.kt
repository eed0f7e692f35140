/*
 * Moshi response model for an SKU media item; the tag lists are typed List<Any?>, so their
 * elements stay as the generic values Moshi reads, and every field defaults to null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkuMedia(
    @Json(name = "media_type")
    val mediaType: String? = null,
    @Json(name = "ratio_height")
    val ratioHeight: Int? = null,
    @Json(name = "ratio_width")
    val ratioWidth: Int? = null,
    @Json(name = "tags_android")
    val tagsAndroid: List<Any?>? = null,
    @Json(name = "tags_ios")
    val tagsIos: List<Any?>? = null,
    @Json(name = "tags_web")
    val tagsWeb: List<Any?>? = null,
    @Json(name = "url")
    val url: String? = null
)
