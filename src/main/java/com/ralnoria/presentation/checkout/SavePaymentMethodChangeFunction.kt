package com.ralnoria.presentation.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to CheckoutViewModel.onSavePaymentMethodChange taking one Boolean; the given
 * view model is its receiver.
 */
internal class SavePaymentMethodChangeFunction(viewModel: CheckoutViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        CheckoutViewModel::class.java,
        "onSavePaymentMethodChange",
        "onSavePaymentMethodChange(Z)V",
        0
    ),
    Function1<Boolean, Unit> {
    /**
     * Passes the checkbox state through unchanged.
     */
    override fun invoke(p1: Boolean) {
        (receiver as CheckoutViewModel).onSavePaymentMethodChange(p1)
    }
}
