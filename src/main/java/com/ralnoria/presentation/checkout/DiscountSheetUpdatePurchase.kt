package com.ralnoria.presentation.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to CheckoutViewModel.updatePurchase for the discount sheet; the view model
 * passed in is the receiver.
 */
internal class DiscountSheetUpdatePurchase(viewModel: CheckoutViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        CheckoutViewModel::class.java,
        "updatePurchase",
        "updatePurchase(Lcom/ralnoria/presentation/checkout/PurchaseUpdateStrategy;)V",
        0
    ),
    Function1<PurchaseUpdateStrategy, Unit> {
    /**
     * Hands the chosen strategy straight to the view model.
     */
    override fun invoke(p1: PurchaseUpdateStrategy) {
        (receiver as CheckoutViewModel).updatePurchase(p1)
    }
}
