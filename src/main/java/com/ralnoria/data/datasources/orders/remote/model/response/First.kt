/*
 * Wraps an optional page object, which is left null when the page key is missing.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class First(
    @Json(name = "page")
    val page: Page? = null
)
