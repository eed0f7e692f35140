/*
 * Holds one entry of the payment-options list as a Moshi-mapped data class. All fourteen of its
 * properties are nullable and default to null, so any key missing from the JSON simply stays null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInner(

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "code_redemption_id")
    val codeRedemptionId: Int? = null,

    @Json(name = "nearest_application_message")
    val nearestApplicationMessage: String? = null,

    @Json(name = "redeemed_on_delivery_id")
    val redeemedOnDeliveryId: Int? = null,

    @Json(name = "removable")
    val removable: Boolean? = null,

    @Json(name = "campaign_description")
    val campaignDescription: String? = null,

    @Json(name = "referral")
    val referral: Boolean? = null,

    @Json(name = "initial_value_pennies")
    val initialValuePennies: Int? = null,

    @Json(name = "balance_pennies")
    val balancePennies: Int? = null,

    @Json(name = "expires_on")
    val expiresOn: String? = null,

    @Json(name = "is_loyalty")
    val isLoyalty: Boolean? = null,

    @Json(name = "currency")
    val currency: String? = null,

    @Json(name = "id")
    val id: Int? = null

)
