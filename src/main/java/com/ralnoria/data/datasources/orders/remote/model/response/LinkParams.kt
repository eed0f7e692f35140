/*
 * Holds the first, href, last, next and prev links. A key absent from the JSON takes a fresh
 * default instance instead of null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkParams(
    @Json(name = "first")
    val first: First? = First(),
    @Json(name = "href")
    val href: Href? = Href(),
    @Json(name = "last")
    val last: Last? = Last(),
    @Json(name = "next")
    val next: Next? = Next(),
    @Json(name = "prev")
    val prev: Any? = Any()
)
