/*
 * Models a JSON object with optional id and type strings, both null when absent.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataX(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "type")
    val type: String? = null
)
