/*
 * Holds one discount entry read from JSON, with @Json mapping each snake_case key to its property.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi rejects a missing or null value for the non-nullable properties, such as code or
 * removable.
 */
@JsonClass(generateAdapter = true)
data class DiscountV3(
    @Json(name = "code")
    val code: String,
    @Json(name = "code_redemption_id")
    val codeRedemptionId: Int?,
    @Json(name = "nearest_application_message")
    val nearestApplicationMessage: String,
    @Json(name = "redeemed_on_delivery_id")
    val redeemedOnDeliveryId: Int?,
    @Json(name = "removable")
    val removable: Boolean,
    @Json(name = "campaign_description")
    val campaignDescription: String,
    @Json(name = "referral")
    val referral: Boolean
)
