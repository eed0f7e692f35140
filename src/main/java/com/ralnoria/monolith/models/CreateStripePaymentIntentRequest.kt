package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * storeCard falls back to false when the key is absent. paymentMethod has no default, so the
 * adapter always passes it, as null if missing.
 */
@JsonClass(generateAdapter = true)
data class CreateStripePaymentIntentRequest(
  /* purchase id for the purchase the user is trying to pay for with stripe */
  @Json(name = "purchase_id")
  val purchaseId: Int,
  @Json(name = "store_card")
  val storeCard: Boolean = false,
  @Json(name = "payment_method")
  val paymentMethod: String?,
)
