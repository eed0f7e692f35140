/*
 * Paging response model with optional before, size and sort fields; an absent key leaves its field
 * null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageXXX(
    @Json(name = "before")
    val before: String? = null,
    @Json(name = "size")
    val size: Int? = null,
    @Json(name = "sort")
    val sort: String? = null
)
