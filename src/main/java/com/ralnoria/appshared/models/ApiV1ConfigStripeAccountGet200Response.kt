/*
 * Holds the Stripe account and client id from a config response, both optional and null when
 * absent.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1ConfigStripeAccountGet200Response(

    @Json(name = "stripe_account")
    val stripeAccount: kotlin.String? = null,

    @Json(name = "stripe_client_id")
    val stripeClientId: kotlin.String? = null

)
