/*
 * Holds one SKU ordering as read from JSON; each property maps to a snake_case key and falls back
 * to zero, an empty list or an empty string when the key is absent.
 */
package com.ralnoria.data.datasources.ordering.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOrdering(@Json(name = "id") val id: Int = 0,
                       @Json(name = "sku_ids") val skuIds: List<Int> = emptyList(),
                       @Json(name = "type") val type: String = "",
                       @Json(name = "type_value") val typeValue: String = "",
                       @Json(name = "user_segment_id") val userSegmentId: Int = 0)
