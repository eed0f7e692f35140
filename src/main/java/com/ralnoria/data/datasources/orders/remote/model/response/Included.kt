package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of the "included" list of an orders response, told apart by its type.
 */
@JsonClass(generateAdapter = true)
data class Included(
    @Json(name = "attributes") val attributes: AttributesX? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "relationships") val relationships: RelationshipsX? = null,
    @Json(name = "type") val type: String? = null
)
