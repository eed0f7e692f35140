/*
 * Holds a purchase's attributes as Moshi maps them from snake_case JSON keys, with money amounts
 * as integer pennies and the purchase state as a three-value enum.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time, and reading fails if a JSON key for a non-nullable
 * property is missing or null.
 */
@JsonClass(generateAdapter = true)
data class PurchaseV3Attributes(
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "total_cost_pennies") val totalCostPennies: Int,
    @Json(name = "total_cost_pre_discount_pennies") val totalCostPreDiscountPennies: Int,
    @Json(name = "use_credit") val useCredit: Boolean,
    @Json(name = "password_reset_token") val passwordResetToken: String?,
    @Json(name = "state") val state: State,
    @Json(name = "currency") val currency: String,
    @Json(name = "credited_pennies") val creditedPennies: Int?,
    @Json(name = "credited_currency") val creditedCurrency: String?,
    @Json(name = "locale") val locale: String,
    @Json(name = "payment_client_secret") val paymentClientSecret: String?,
    @Json(name = "source") val source: String?,
    @Json(name = "total_loyalty_points") val totalLoyaltyPoints: Int,
    @Json(name = "reward_points") val rewardPoints: Int,
) {
    @JsonClass(generateAdapter = false)
    enum class State(val value: String) {
        @Json(name = "pending") pending("pending"),
        @Json(name = "payment") payment("payment"),
        @Json(name = "complete") complete("complete"),
    }
}
