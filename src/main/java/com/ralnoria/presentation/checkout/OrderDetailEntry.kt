/*
 * Renders the order edit screen for the order id carried in the back stack entry, wiring it to the
 * checkout view state and a purchase-fetch action bound to the given coroutine scope. A missing or
 * non-integer id sends the user to the basket instead.
 */
package com.ralnoria.presentation.checkout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralnoria.presentation.checkout.edit.EditOrderScreen
import com.ralnoria.presentation.checkout.navigation.Screen
import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation
import kotlinx.coroutines.CoroutineScope

internal class OrderDetailEntry(
    val viewModel: CheckoutViewModel,
    val coroutineScope: CoroutineScope,
    val externalNavigationController: LegacyCheckoutNavigation,
    val navController: NavHostController
) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Null both when the argument is absent and when it fails to parse, for example "abc" or
        // "12x"; "42" yields 42.
        val orderId = Screen.OrderDetail.getOrderId(backStackEntry)?.toIntOrNull()

        orderId?.let {
            // The fetch action is remembered on the scope and view model, so a new one is built
            // only when either changes.
            EditOrderScreen(
                legacyCheckoutNavigation = externalNavigationController,
                navController = navController,
                orderId = it,
                purchaseState = viewModel.viewState,
                fetchPurchase = remember(
                    coroutineScope,
                    viewModel
                ) { FetchPurchaseAction(coroutineScope, viewModel) }
            )
        } ?: run {
            // Without a valid order id there is nothing to edit, so fall back to the basket
            navController.navigate(Screen.Basket.route)
        }
    }
}
