/*
 * A link's href and MetaX metadata, which default to an empty string and MetaX() when omitted.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NextX(
    @Json(name = "href")
    val href: String? = "",
    @Json(name = "meta")
    val meta: MetaX? = MetaX()
)
