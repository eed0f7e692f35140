/*
 * Wraps the optional JSON "errors" list; a missing member leaves it null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InvalidRequest(
  @Json(name = "errors")
  public val errors: List<InvalidRequestErrorsInner>? = null
)
