/*
 * Model whose Moshi adapter reads an optional data list, empty when the key is missing.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BouquetImages(
    @Json(name = "data") val data: List<DataX>? = listOf()
)
