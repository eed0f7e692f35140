/*
 * Declares the constant tag strings for the basket screen and its footer, sign-up, empty, orders,
 * order, multi-order, error and loading elements.
 */
package com.ralnoria.presentation.checkout.basket

object BasketScreenTestTags {

    const val ScreenTestTag = "BasketScreen"
    const val FooterContainerTag = "FooterContainerTag"
    const val SignUpContainerTag = "SignUpContainerTag"
    const val EmptyContainerTag = "EmptyContainerTag"
    const val OrdersContainerTag = "OrdersContainerTag"
    const val OrderTag = "OrderTag"
    const val MultiOrderTag = "MultiOrderTag"
    const val ErrorAlertTag = "ErrorAlertTag"
    const val LoadingSpinnerTag = "LoadingSpinnerTag"
}
