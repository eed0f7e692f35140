/*
 * Defines a strategy that turns one purchase state into the next using the purchase snapshot it
 * carries. A helper drops each reward whose code equals the code of any applied coded discount.
 */
package com.ralnoria.presentation.checkout

import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.ralnoria.presentation.checkout.model.ViewCheckoutPurchase

interface PurchaseUpdateStrategy {
    val updatedPurchaseData: ViewCheckoutPurchase
    fun update(currentState: CheckoutViewModel.PurchaseState): CheckoutViewModel.PurchaseState
}

/**
 * Returns the rewards whose code is not among the applied discounts.
 */
internal fun List<LoyaltyReward>.minusApplied(applied: List<ViewDiscount.Coded>) =
    filterNot { reward -> applied.any { it.code == reward.code } }
