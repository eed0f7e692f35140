/*
 * Holds an optional page value that defaults to a new Page().
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Next(
    @Json(name = "page")
    val page: Page? = Page()
)
