/*
 * Sends a payment result down one of three paths. Success waits for payment completion using the
 * result's purchase timer. Failure logs, emits the error and regenerates the payment intent.
 * Cancellation logs and clears the payment loading state.
 */
package com.ralnoria.presentation.checkout

import com.ralnoria.basket.PAYMENT_PROCESS_TAG
import com.ralnoria.presentation.checkout.payment.common.ViewPaymentResult

import timber.log.Timber

internal suspend fun CheckoutViewModel.handlePaymentResult(result: ViewPaymentResult) {
    when (result) {
        is ViewPaymentResult.Success -> {
            awaitPaymentCompletion(result.purchaseTimer)
        }
        is ViewPaymentResult.Failure -> {
            Timber.tag(PAYMENT_PROCESS_TAG).e("Payment failed")
            emitError(result.error)
            regeneratePaymentIntent()
        }
        is ViewPaymentResult.Cancelled -> {
            Timber.tag(PAYMENT_PROCESS_TAG).i("Payment was cancelled")
            setPaymentLoading(null)
        }
    }
}
