/*
 * Holds an optional href, defaulting to an empty string, and meta, defaulting to MetaXX().
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastX(
    @Json(name = "href")
    val href: String? = "",
    @Json(name = "meta")
    val meta: MetaXX? = MetaXX()
)
