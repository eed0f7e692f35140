/*
 * Holds an "href" string and a "meta" object, each given a non-null default when omitted.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrevX(
    @Json(name = "href")
    val href: String? = "",
    @Json(name = "meta")
    val meta: MetaX? = MetaX()
)
