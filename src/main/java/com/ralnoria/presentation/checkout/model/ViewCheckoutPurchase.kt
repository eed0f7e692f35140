/*
 * Holds the state of a checkout purchase: its pending orders, the applied discount code and
 * vouchers, formatted prices, and the payment amount and currency.
 */
package com.ralnoria.presentation.checkout.model

import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount

/**
 * isFree is the only property without a default, so every construction must set it.
 */
data class ViewCheckoutPurchase(
    val id: String? = null,
    val orders: List<DomainPendingOrder> = emptyList(),
    val discountApplied: ViewDiscount.Coded.DiscountCode? = null,
    val vouchersApplied: List<ViewDiscount.Coded.Voucher> = emptyList(),
    val totalLoyaltyPoints: Int? = null,
    val formattedPricePreDiscount: String? = null,
    val formattedPrice: String? = null,
    val useCredit: Boolean = false,
    val isFree: Boolean,
    val amount: Int? = null,
    val currency: String? = null,
)
