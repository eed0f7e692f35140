/*
 * Wraps an optional params object that defaults to a new Params().
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaX(
    @Json(name = "params")
    val params: Params? = Params()
)
