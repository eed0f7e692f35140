package com.ralnoria.presentation.checkout

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod

/**
 * Returns the country payment methods as the view model works them out, without any fetch.
 */
private suspend fun CheckoutViewModel.countryPaymentMethodsDeferred(): List<ViewPaymentMethod> {
    return getCountryPaymentMethods()
}
