/*
 * When its key is missing from JSON, href defaults to an empty string and meta to a new MetaX.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Self(
    @Json(name = "href")
    val href: String? = "",
    @Json(name = "meta")
    val meta: MetaX? = MetaX()
)
