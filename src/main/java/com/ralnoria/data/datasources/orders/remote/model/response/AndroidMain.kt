/*
 * Holds two optional strings mapped from JSON keys x1 and x2, null when absent.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidMain(
    @Json(name = "x1")
    val x1: String? = null,
    @Json(name = "x2")
    val x2: String? = null
)
