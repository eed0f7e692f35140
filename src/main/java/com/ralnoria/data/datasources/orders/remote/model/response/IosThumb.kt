package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each default is null, so a missing key and a JSON null both give null.
 */
@JsonClass(generateAdapter = true)
data class IosThumb(
    @Json(name = "x1")
    val x1: String? = null,
    @Json(name = "x2")
    val x2: String? = null
)
