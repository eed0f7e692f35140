/*
 * Wraps an optional page read from the JSON key page, defaulting to PageXX().
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Last(
    @Json(name = "page")
    val page: PageXX? = PageXX()
)
