/*
 * Groups constant string tags naming the checkout modal sheets, plus one origin value for the
 * checkout view.
 */
package com.ralnoria.presentation.checkout

internal object ScreenTags {
    const val HomePaymentSheetTag = "SecureCheckoutModal"
    const val PaymentMethodsSheetTag = "PaymentMethodsModal"
    const val DiscountSheetTag = "AddCodeModal"
    const val AvailableRewardsSheetTag = "AvailableRewardsModal"

    const val CheckoutViewOrigin = "checkout"
}
