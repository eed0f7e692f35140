/*
 * Holds a request body with two optional fields, a card token string and a shipping country id,
 * both defaulting to null.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1CardsSetupPutRequest(

    @Json(name = "stripe_card_token")
    val stripeCardToken: kotlin.String? = null,

    @Json(name = "shipping_country_id")
    val shippingCountryId: kotlin.Int? = null
)
