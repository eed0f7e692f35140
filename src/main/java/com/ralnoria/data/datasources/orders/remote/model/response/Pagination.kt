/*
 * Groups link parameters, links and page counts; absent keys default to empty instances rather
 * than null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
  @Json(name = "link_params")
  val linkParams: LinkParams? = LinkParams(),
  @Json(name = "links")
  val links: Links? = Links(),
  @Json(name = "page")
  val page: PageXXXX? = PageXXXX()
)
