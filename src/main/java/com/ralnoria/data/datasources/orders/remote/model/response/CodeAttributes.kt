/*
 * Holds a nullable code string and a nullable list of nullable Ints from delivery_number_range,
 * both null by default.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeAttributes(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "delivery_number_range")
    val deliveryNumberRange: List<Int?>? = null
)
