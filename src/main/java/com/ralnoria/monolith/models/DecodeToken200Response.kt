package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field falls back to null, so an empty JSON object gives an instance with all fields null.
 */
@JsonClass(generateAdapter = true)
data class DecodeToken200Response(
  /* User's email address. */
  @Json(name = "email")
  val email: String? = null,
  /* User's authentication token. */
  @Json(name = "authentication_token")
  val authenticationToken: String? = null,
  /* The destination for this token's url. */
  @Json(name = "redirect_destination")
  val redirectDestination: String? = null,
)
