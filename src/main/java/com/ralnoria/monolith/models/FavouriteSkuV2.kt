/*
 * Wraps an optional FavouriteSkuV2Data read from the JSON key data.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavouriteSkuV2(

		@Json(name="data")
val data: FavouriteSkuV2Data? = null
)
