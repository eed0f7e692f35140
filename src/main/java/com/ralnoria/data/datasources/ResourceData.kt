package com.ralnoria.data.datasources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single resource with its attributes, id and type.
 */

@JsonClass(generateAdapter = true)
data class ResourceData<out T>(
  @Json(name = "attributes")
  val attributes: T? = null,
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "type")
  val type: String? = null
)
