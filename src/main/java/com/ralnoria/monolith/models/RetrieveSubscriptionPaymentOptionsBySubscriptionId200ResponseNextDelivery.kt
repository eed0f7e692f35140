/*
 * Holds the next delivery's id, state and currency, plus two totals in pennies, one before
 * discount and one after. Each is read from its snake_case JSON name and is null when absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponseNextDelivery (
    @Json(name = "id")
    val id: kotlin.Int? = null,

    @Json(name = "state")
    val state: kotlin.String? = null,

    @Json(name = "total_cost_pennies")
    val totalCostPennies: kotlin.Int? = null,

    @Json(name = "total_cost_pre_discount_pennies")
    val totalCostPreDiscountPennies: kotlin.Int? = null,

    @Json(name = "currency")
    val currency: kotlin.String? = null
    )
