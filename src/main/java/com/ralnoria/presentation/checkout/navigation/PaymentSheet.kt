/*
 * Lists the payment sheet destinations as argument-free singleton objects; because the parent is
 * sealed, a when over them must cover every case.
 */
package com.ralnoria.presentation.checkout.navigation

import com.ralnoria.presentation.navigation.Destination

sealed class PaymentSheet(args: List<DestinationArg> = emptyList()) : Destination(args) {
    data object AddCard : PaymentSheet()

    data object PaymentMethods : PaymentSheet()

    data object CombineCredit : PaymentSheet()

    data object Discounts : PaymentSheet()

    data object AvailableRewards : PaymentSheet()

    data object Home : PaymentSheet()
}
