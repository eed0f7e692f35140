/*
 * A reward with balance, code, currency and expiry date; source type and id are optional.
 */
package com.ralnoria.loyalty.model

import java.time.LocalDate

data class LoyaltyReward(
    val id: Int,
    val availableBalance: Double,
    val code: String,
    val currency: String,
    val expiresOn: LocalDate,
    val sourceType: String? = null,
    val sourceId: Int? = null,
)
