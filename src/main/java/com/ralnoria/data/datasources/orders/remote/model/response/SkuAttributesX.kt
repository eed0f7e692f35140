/*
 * Moshi response model for one SKU attribute; every field is nullable and defaults to null, so a
 * JSON object missing any key still parses.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkuAttributesX(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @Json(name = "is_selected")
    val isSelected: Boolean? = null,
    @Json(name = "name")
    val name: String? = null
)
