/*
 * Wraps a nullable PageX under the JSON key "page", defaulting to a new PageX when absent.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Params(
  @Json(name = "page")
  val page: PageX? = PageX()
)
