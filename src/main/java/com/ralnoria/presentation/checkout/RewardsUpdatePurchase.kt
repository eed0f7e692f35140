package com.ralnoria.presentation.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to CheckoutViewModel.updatePurchase used by the rewards sheet, with the given
 * view model as receiver.
 */
internal class RewardsUpdatePurchase(viewModel: CheckoutViewModel) :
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
     * Forwards the strategy to the view model unchanged.
     */
    override fun invoke(p1: PurchaseUpdateStrategy) {
        (receiver as CheckoutViewModel).updatePurchase(p1)
    }
}
