/*
 * Passes on the view model's saved payment methods unchanged.
 */
package com.ralnoria.presentation.checkout

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod

private suspend fun CheckoutViewModel.savedPaymentMethodsDeferred(): List<ViewPaymentMethod> {
    return getSavedPaymentMethods()
}
