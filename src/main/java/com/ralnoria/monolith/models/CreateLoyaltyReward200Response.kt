package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id Loyalty reward id
 * @param availableBalancePennies available balance in pennies
 * @param code Reward code
 * @param currency Reward currency
 * @param expiresOn Reward expiry date
 * @param sourceType Reward source - type
 * @param sourceId Reward source - id
 */
@JsonClass(generateAdapter = true)
data class CreateLoyaltyReward200Response(

    /* Loyalty reward id */
    @Json(name = "id")
    val id: kotlin.Int? = null,

    /* available balance in pennies */
    @Json(name = "available_balance_pennies")
    val availableBalancePennies: kotlin.Int? = null,

    /* Reward code */
    @Json(name = "code")
    val code: kotlin.String? = null,

    /* Reward currency */
    @Json(name = "currency")
    val currency: kotlin.String? = null,

    /* Reward expiry date */
    @Json(name = "expires_on")
    val expiresOn: kotlin.String? = null,

    /* Reward source - type */
    @Json(name = "source_type")
    val sourceType: kotlin.String? = null,

    /* Reward source - id */
    @Json(name = "source_id")
    val sourceId: kotlin.Int? = null
)
