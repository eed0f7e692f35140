/*
 * Holds one error entry with five optional JSON members, each null when absent; the snake_case
 * "secondary_code" member maps to secondaryCode, and status is numeric.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InvalidRequestErrorsInner(
  @Json(name = "code")
  public val code: String? = null,
  @Json(name = "title")
  public val title: String? = null,
  @Json(name = "detail")
  public val detail: String? = null,
  @Json(name = "status")
  public val status: Int? = null,
  @Json(name = "secondary_code")
  public val secondaryCode: String? = null
)
