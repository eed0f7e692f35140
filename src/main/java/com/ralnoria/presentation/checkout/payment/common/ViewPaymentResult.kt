package com.ralnoria.presentation.checkout.payment.common

import com.ralnoria.basket.model.PurchaseTimer

/** An expected result from a Stripe payment */
sealed class ViewPaymentResult {

    /**
     * The payment completed; carries the PurchaseTimer supplied by the caller, not one from
     * Stripe.
     */
    data class Success(val purchaseTimer: PurchaseTimer) : ViewPaymentResult()

    /** The payment failed */
    data class Failure(val error: Throwable) : ViewPaymentResult()

    /** The payment was cancelled */
    data object Cancelled : ViewPaymentResult()
}
