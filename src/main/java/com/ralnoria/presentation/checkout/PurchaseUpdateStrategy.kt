package com.ralnoria.presentation.checkout

import com.ralnoria.presentation.checkout.model.ViewCheckoutPurchase

/**
 * Each strategy builds a new PurchaseState from the current one and its data.
 */
interface PurchaseUpdateStrategy {
    val updatedPurchaseData: ViewCheckoutPurchase
    fun update(currentState: CheckoutViewModel.PurchaseState): CheckoutViewModel.PurchaseState
}
