/*
 * Request body wrapping one optional Data payload under the JSON key "data".
 */
package com.ralnoria.data.datasources.orders.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateOrderRequest(
    @Json(name = "data")
    val data: Data? = null
)
