/*
 * Defines the checkout screen destinations; Basket takes no argument and OrderDetail takes exactly
 * one, ORDER_ID.
 */
package com.ralnoria.presentation.checkout.navigation

import androidx.navigation.NavBackStackEntry
import com.ralnoria.presentation.navigation.Destination
import com.ralnoria.presentation.navigation.getParam

sealed class Screen(args: List<DestinationArg> = emptyList()) : Destination(args) {
    data object Basket : Screen()

    data object OrderDetail :
        Screen(listOf(DestinationArg.ORDER_ID)) {
        fun withArgs(orderId: Int): String = withArguments(orderId)

        /**
         * Reads the ORDER_ID given through withArgs back from the entry; it returns a String even
         * though withArgs takes an Int.
         */
        fun getOrderId(navBackStackEntry: NavBackStackEntry): String =
            navBackStackEntry.getParam(DestinationArg.ORDER_ID)
    }
}
