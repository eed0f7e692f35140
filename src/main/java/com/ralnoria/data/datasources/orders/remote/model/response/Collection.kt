/*
 * Holds one nullable DataX under the JSON key data, created as DataX() when not supplied.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Collection(
    @Json(name = "data")
    val `data`: DataX? = DataX()
)
