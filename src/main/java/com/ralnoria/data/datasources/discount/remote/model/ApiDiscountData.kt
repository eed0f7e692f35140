/*
 * Moshi model for one discount entry, pairing its id and type with the nested attributes object
 * read from the "attributes" key.
 */
package com.ralnoria.data.datasources.discount.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDiscountData(
    @Json(name = "attributes")
    val apiDiscountAttributes: ApiDiscountAttributes? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "type")
    val type: String? = null
)
