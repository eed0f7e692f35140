/*
 * Wraps the optional "data" object; omitting it yields an empty DataX().
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "data")
    val data: DataX? = DataX()
)
