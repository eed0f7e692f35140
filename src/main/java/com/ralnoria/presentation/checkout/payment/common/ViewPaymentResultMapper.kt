/*
 * Converts three Stripe result types, from the payment launcher, the payment sheet and Google Pay,
 * into one ViewPaymentResult, so callers handle a single outcome type. Each method is a stateless
 * when: completion gives Success carrying the caller's PurchaseTimer, cancellation gives
 * Cancelled, and failure gives Failure wrapping the throwable Stripe supplies.
 */
package com.ralnoria.presentation.checkout.payment.common

import com.ralnoria.basket.model.PurchaseTimer
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.paymentsheet.PaymentSheetResult
import javax.inject.Inject

/** Maps a [PaymentResult] or [PaymentSheetResult] result to [ViewPaymentResult] */
class ViewPaymentResultMapper @Inject constructor() {

    fun mapFromPaymentLauncherResult(
        input: PaymentResult,
        purchaseTimer: PurchaseTimer,
    ): ViewPaymentResult =
        when (input) {
            // The timer comes from the caller, not from the result, and is kept only on success;
            // cancel and failure drop it.
            PaymentResult.Completed -> ViewPaymentResult.Success(purchaseTimer)
            PaymentResult.Canceled -> ViewPaymentResult.Cancelled
            is PaymentResult.Failed -> ViewPaymentResult.Failure(input.throwable)
        }

    /**
     * This overloads the method above, and the PaymentSheetResult argument type is what selects
     * this one.
     */
    fun mapFromPaymentLauncherResult(
        input: PaymentSheetResult,
        purchaseTimer: PurchaseTimer
    ): ViewPaymentResult =
        when (input) {
            PaymentSheetResult.Completed -> ViewPaymentResult.Success(purchaseTimer)
            PaymentSheetResult.Canceled -> ViewPaymentResult.Cancelled
            is PaymentSheetResult.Failed -> ViewPaymentResult.Failure(input.error)
        }

    fun mapFromGooglePayResult(
        input: GooglePayLauncher.Result,
        purchaseTimer: PurchaseTimer
    ): ViewPaymentResult =
        when (input) {
            is GooglePayLauncher.Result.Completed -> ViewPaymentResult.Success(purchaseTimer)
            is GooglePayLauncher.Result.Canceled -> ViewPaymentResult.Cancelled
            is GooglePayLauncher.Result.Failed -> ViewPaymentResult.Failure(input.error)
        }
}
