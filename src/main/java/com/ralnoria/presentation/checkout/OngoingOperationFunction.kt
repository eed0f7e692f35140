package com.ralnoria.presentation.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to CheckoutViewModel.ongoingOperationInSheet with a single Boolean argument,
 * called on the given view model.
 */
internal class OngoingOperationFunction(viewModel: CheckoutViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        CheckoutViewModel::class.java,
        "ongoingOperationInSheet",
        "ongoingOperationInSheet(Z)V",
        0
    ),
    Function1<Boolean, Unit> {
    /**
     * Forwards the sheet's flag as is.
     */
    override fun invoke(p1: Boolean) {
        (receiver as CheckoutViewModel).ongoingOperationInSheet(
            p1
        )
    }
}
