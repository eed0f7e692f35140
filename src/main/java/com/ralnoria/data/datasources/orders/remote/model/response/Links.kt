/*
 * Holds the first, last, next, prev and self link objects. Each one missing from the JSON is
 * filled with a new default instance.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links(
    @Json(name = "first")
    val first: FirstX? = FirstX(),
    @Json(name = "last")
    val last: LastX? = LastX(),
    @Json(name = "next")
    val next: NextX? = NextX(),
    @Json(name = "prev")
    val prev: PrevX? = PrevX(),
    @Json(name = "self")
    val self: Self? = Self()
)
