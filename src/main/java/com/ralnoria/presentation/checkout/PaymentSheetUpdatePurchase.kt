package com.ralnoria.presentation.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to CheckoutViewModel.updatePurchase for the payment sheet; the view model given
 * becomes the receiver.
 */
internal class PaymentSheetUpdatePurchase(viewModel: CheckoutViewModel) :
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
     * Passes the update strategy directly to the view model.
     */
    override fun invoke(p1: PurchaseUpdateStrategy) {
        (receiver as CheckoutViewModel).updatePurchase(p1)
    }
}
