/*
 * Wraps one required integer, serialized as the JSON member shipping_country_id.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateSetupIntentRequest(
  @Json(name = "shipping_country_id")
  public val shippingCountryId: Int,
)
