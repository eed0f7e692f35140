/*
 * Carries one discount entry of an order response. Every property is nullable and defaults to
 * null, so an absent JSON key and an explicit null both end up as null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discount(
    @Json(name = "campaign_description")
    val campaignDescription: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "code_redemption_id")
    val codeRedemptionId: Int? = null,
    @Json(name = "nearest_application_message")
    val nearestApplicationMessage: String? = null,
    @Json(name = "redeemed_on_delivery_id")
    val redeemedOnDeliveryId: Int? = null,
    @Json(name = "removable")
    val removable: Boolean? = null
)
