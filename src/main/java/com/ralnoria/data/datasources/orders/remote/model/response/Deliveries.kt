/*
 * Wraps a JSON data array of DataX entries and defaults to an empty list when the key is absent.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Deliveries(
    @Json(name = "data") val data: List<DataX>? = emptyList()
)
