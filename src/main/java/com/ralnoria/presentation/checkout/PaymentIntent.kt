/*
 * Gives the payment intent already held in view state, wrapped as a success; otherwise creates a
 * Stripe one.
 */
package com.ralnoria.presentation.checkout

import com.ralnoria.payment_method.model.StripePaymentIntent

private suspend fun CheckoutViewModel.paymentIntent(): Result<StripePaymentIntent> {
    return viewState.paymentIntent?.let { Result.success(it) } ?: createStripePaymentIntent()
}
