/*
 * Two loading phases that select which captions PaymentLoadingOverlay shows.
 */
package com.ralnoria.presentation.checkout.common

sealed class PaymentLoadingState {
    data object PreparingPayment : PaymentLoadingState()
    data object ProcessingPayment : PaymentLoadingState()
}
