/*
 * Constant tag strings, each equal to its own name, for payment-method UI elements.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.payment_methods

object PaymentMethodsTestTags {
    const val PaymentMethodRow = "PaymentMethodRow"
    const val AddACardButton = "AddACardButton"
    const val EditButton = "EditButton"
}
