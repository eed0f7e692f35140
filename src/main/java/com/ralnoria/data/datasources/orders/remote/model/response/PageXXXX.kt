/*
 * Holds a nullable page size and total, each defaulting to null when absent from JSON.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageXXXX(
  @Json(name = "size")
  val size: Int? = null,
  @Json(name = "total")
  val total: Int? = null
)
