package com.ralnoria.data.datasources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Document whose "data" holds a single resource.
 */

@JsonClass(generateAdapter = true)
data class ResourceObject<out T>(
  @Json(name = "data")
  val data: ResourceData<@UnsafeVariance T>? = null
)
