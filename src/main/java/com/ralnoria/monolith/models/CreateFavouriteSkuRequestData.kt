/*
 * Middle level of the request body, serialised as {"attributes": {...}} around the SKU attributes.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFavouriteSkuRequestData(
    @Json(name = "attributes") val attributes: CreateFavouriteSkuRequestDataAttributes
)
