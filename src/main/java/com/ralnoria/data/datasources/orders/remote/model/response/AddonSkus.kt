/*
 * Holds the list under JSON key data, empty when the key is missing.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddonSkus(
    @Json(name = "data")
    val `data`: List<DataX?>? = listOf()
)
