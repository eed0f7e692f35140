/*
 * Response model for paging that carries before, size and sort, each nullable with a null default.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageXX(
    @Json(name = "before")
    val before: String? = null,
    @Json(name = "size")
    val size: Int? = null,
    @Json(name = "sort")
    val sort: String? = null
)
