/*
 * Wraps a nullable PageXXX under the JSON key "page", defaulting to a new PageXXX when absent.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParamsX(
  @Json(name = "page")
  val page: PageXXX? = PageXXX()
)
