package com.ralnoria.presentation.checkout

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod

/**
 * Returns the view model's current country payment methods list directly, without any fetch.
 */
private suspend fun CheckoutViewModel.countryPaymentMethodsDeferred(): List<ViewPaymentMethod> {
    return countryPaymentMethods
}
