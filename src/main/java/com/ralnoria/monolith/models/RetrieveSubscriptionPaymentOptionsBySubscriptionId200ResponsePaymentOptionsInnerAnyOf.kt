/*
 * Holds one JSON object as an immutable Kotlin value, with each property mapped to the snake_case
 * key named in its @Json annotation. Every property is nullable and defaults to null, so an absent
 * key and a key sent as JSON null both leave null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf (

    @Json(name = "type")
    val type: kotlin.String? = null,

    @Json(name = "code")
    val code: kotlin.String? = null,

    @Json(name = "code_redemption_id")
    val codeRedemptionId: kotlin.Int? = null,

    @Json(name = "nearest_application_message")
    val nearestApplicationMessage: kotlin.String? = null,

    @Json(name = "redeemed_on_delivery_id")
    val redeemedOnDeliveryId: kotlin.Int? = null,

    @Json(name = "removable")
    val removable: kotlin.Boolean? = null,

    @Json(name = "campaign_description")
    val campaignDescription: kotlin.String? = null,

    @Json(name = "referral")
    val referral: kotlin.Boolean? = null
)
