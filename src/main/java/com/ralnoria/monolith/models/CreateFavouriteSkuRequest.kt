/*
 * Outer request body, serialised by Moshi as {"data": {...}} around one data object.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFavouriteSkuRequest(
    @Json(name = "data") val data: CreateFavouriteSkuRequestData
)
