/*
 * Request body with a purchase id, an amount, a card-storing flag that defaults to false, and a
 * nullable payment method, each mapped to a snake_case JSON key.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinalizeStripePaymentIntentRequest (

    @Json(name = "purchase_id")
    val purchaseId: kotlin.Int,

    @Json(name = "amount")
    val amount: kotlin.Int,

    @Json(name = "store_card")
    val storeCard: kotlin.Boolean = false,

    @Json(name = "payment_method")
    val paymentMethod: kotlin.String?

)
