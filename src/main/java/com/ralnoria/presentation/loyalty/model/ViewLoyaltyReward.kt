/*
 * Display-ready loyalty reward that keeps the raw balance next to its formatted text, code and
 * expiry string.
 */
package com.ralnoria.presentation.loyalty.model

data class ViewLoyaltyReward(
    val balance: Double,
    val balanceString: String,
    val code: String,
    val expiryDate: String,
)
