/*
 * Carries a response's integer id and its client_secret string; both JSON members are required and
 * non-null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateSetupIntent201Response(
  @Json(name = "id")
  public val id: Int,
  @Json(name = "client_secret")
  public val clientSecret: String,
)
