package com.ralnoria.data.datasources.orders.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Used to hold the data for the generation of the PUT
 * request body.
 */
@JsonClass(generateAdapter = true)
data class Data (

    @Json(name = "attributes") val attributes: Attributes? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "type") val type: String? = null
)
