/*
 * Pairs a link with its metadata. Absent keys default to an empty href and a new MetaX().
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirstX(
    @Json(name = "href")
    val href: String? = "",
    @Json(name = "meta")
    val meta: MetaX? = MetaX()
)
