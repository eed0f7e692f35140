/*
 * Immutable snapshot that the payment sheet home view renders. The defaults mean no purchase data
 * yet: no rewards, no selection, no subscription, and no prices or points.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.home

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod

data class HomePaymentViewState(
    val rewardsAvailable: Boolean = false,
    val selectedPaymentMethod: ViewPaymentMethod? = null,
    val includesSubscription: Boolean = false,
    val formattedPrice: String? = null,
    val formattedPreDiscountPrice: String? = null,
    val totalLoyaltyPoints: Int? = null
)
