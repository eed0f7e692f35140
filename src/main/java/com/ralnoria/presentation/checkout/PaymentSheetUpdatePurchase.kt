/*
 * Forwards each purchase update strategy from the payment sheet to the checkout view model.
 */
package com.ralnoria.presentation.checkout

internal class PaymentSheetUpdatePurchase(private val viewModel: CheckoutViewModel) :
    Function1<PurchaseUpdateStrategy, Unit> {
    override fun invoke(strategy: PurchaseUpdateStrategy) {
        viewModel.updatePurchase(strategy)
    }
}
