/*
 * Holds a gift voucher. rewardId defaults to null, and the balance and initialValue amounts are
 * Doubles.
 */
package com.ralnoria.basket.model

import java.time.LocalDate

data class GiftVoucher(
    val rewardId: Int? = null,
    val code: String,
    val balance: Double,
    val initialValue: Double,
    val expiryDate: LocalDate
)
