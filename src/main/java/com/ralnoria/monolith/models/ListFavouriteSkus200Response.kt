/*
 * Holds the optional list of favourite SKU entries read from the JSON "data" field.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListFavouriteSkus200Response(

    @Json(name = "data")
    val `data`: kotlin.collections.List<FavouriteSkuV2>? = null
)
