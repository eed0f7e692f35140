/*
 * Holds a response's integer id, client_secret string and status string; each is a required,
 * non-null JSON member.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateStripePaymentIntent201Response(
  @Json(name = "id")
  public val id: Int,
  @Json(name = "client_secret")
  public val clientSecret: String,
  @Json(name = "status")
  public val status: String,
)
