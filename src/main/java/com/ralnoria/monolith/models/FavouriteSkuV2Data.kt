package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single favourite SKU entry.
 *
 * @param id Identifier of the entry
 * @param type Resource type of the entry
 * @param attributes Attributes of the favourite SKU
 */


@JsonClass(generateAdapter = true)
data class FavouriteSkuV2Data (

    @Json(name = "id")
    val id: kotlin.String? = null,

    @Json(name = "type")
    val type: kotlin.String? = null,

    @Json(name = "attributes")
    val attributes: FavouriteSkuV2DataAttributes? = null

)
