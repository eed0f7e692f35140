/*
 * Forwards the sheet's busy flag, true or false, unchanged to the checkout view model.
 */
package com.ralnoria.presentation.checkout

internal class OngoingOperationFunction(private val viewModel: CheckoutViewModel) :
    Function1<Boolean, Unit> {
    override fun invoke(ongoingOperationInSheet: Boolean) {
        viewModel.ongoingOperationInSheet(
            ongoingOperationInSheet
        )
    }
}
