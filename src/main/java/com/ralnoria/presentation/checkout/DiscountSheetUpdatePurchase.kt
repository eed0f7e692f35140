/*
 * Forwards each purchase update strategy from the discount sheet to the checkout view model.
 */
package com.ralnoria.presentation.checkout

internal class DiscountSheetUpdatePurchase(private val viewModel: CheckoutViewModel) :
    Function1<PurchaseUpdateStrategy, Unit> {
    override fun invoke(strategy: PurchaseUpdateStrategy) {
        viewModel.updatePurchase(strategy)
    }
}
