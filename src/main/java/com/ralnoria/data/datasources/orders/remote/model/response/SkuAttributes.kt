/*
 * Holds one attribute entry mapped from snake_case JSON keys. All four fields are nullable and are
 * null when their key is missing.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkuAttributes(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @Json(name = "is_selected")
    val isSelected: Boolean? = null,
    @Json(name = "name")
    val name: String? = null
)
