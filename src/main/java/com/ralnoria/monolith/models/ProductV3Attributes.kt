/*
 * Holds a product's duration, frequency and lily_free flag; all three are required when decoded.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductV3Attributes(
  @Json(name = "duration") val duration: Int,
  @Json(name = "frequency") val frequency: Int,
  @Json(name = "lily_free") val lilyFree: Boolean,
)
