/*
 * Forwards the save-payment-method toggle value to the checkout view model's change handler.
 */
package com.ralnoria.presentation.checkout

internal class SavePaymentMethodChangeFunction(private val viewModel: CheckoutViewModel) :
    Function1<Boolean, Unit> {
    override fun invoke(savePaymentMethod: Boolean) {
        viewModel.onSavePaymentMethodChange(savePaymentMethod)
    }
}
