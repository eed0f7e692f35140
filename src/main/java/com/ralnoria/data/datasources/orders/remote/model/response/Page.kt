/*
 * Holds the after, size and sort values of a page object; each is null when it is absent or null
 * in the JSON.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page(
    @Json(name = "after")
    val after: String? = null,
    @Json(name = "size")
    val size: Int? = null,
    @Json(name = "sort")
    val sort: String? = null
)
