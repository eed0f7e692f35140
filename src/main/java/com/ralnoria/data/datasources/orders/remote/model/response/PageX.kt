/*
 * Response model holding the after, before, size and sort paging values, all optional and null by
 * default.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses PageXJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class PageX(
    @param:Json(name = "after")
    val after: String? = null,
    @param:Json(name = "before")
    val before: String? = null,
    @param:Json(name = "size")
    val size: Int? = null,
    @param:Json(name = "sort")
    val sort: String? = null
)
