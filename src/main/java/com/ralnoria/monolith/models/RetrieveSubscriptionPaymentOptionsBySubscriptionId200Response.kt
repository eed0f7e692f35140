/*
 * Holds the subscription payment-options response: a subscription id, the next delivery and a list
 * of payment options. Each is read from its snake_case JSON name and is null when absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response (
    @Json(name = "subscription_id")
    val subscriptionId: kotlin.Int? = null,

    @Json(name = "next_delivery")
    val nextDelivery: RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery? = null,

    @Json(name = "payment_options")
    val paymentOptions: kotlin.collections.List<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner>? = null
    )
