/*
 * Holds a gift voucher's reward id, code, balance, initial value and expiry date for conversion to
 * and from JSON by Moshi.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalGiftVoucher(
    val rewardId: Int?,
    val code: String,
    val balance: Double,
    val initialValue: Double,
    val expiryDate: String,
)
