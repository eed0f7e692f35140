/*
 * Builds the basket destination of the checkout graph: it reads a refresh flag from the back stack
 * entry, watches navigation changes, and renders BasketScreen with callbacks wired to the view
 * model and the legacy navigation. The purchase is refetched on three paths: when the entry
 * carries a true refresh flag, when navigation lands back on the basket route while the view model
 * marks a sheet operation as ongoing, and when BasketScreen calls its fetchPurchase callback.
 */
package com.ralnoria.presentation.checkout

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.ralnoria.presentation.checkout.basket.BasketScreen
import com.ralnoria.presentation.checkout.navigation.DestinationArg
import com.ralnoria.presentation.checkout.navigation.Screen
import com.ralnoria.presentation.checkout.navigation.getData
import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation

import kotlinx.coroutines.CoroutineScope

class CheckoutDestinationContent(
    private val coroutineScope: CoroutineScope,
    private val viewModel: CheckoutViewModel,
    private val navController: NavHostController,
    private val externalNavigationController: LegacyCheckoutNavigation,
    private val context: Context,
    private val closeScreen: () -> Unit
) {

    @Composable
    operator fun invoke(
        navScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A missing argument becomes false; a non-Boolean value would fail the cast and throw.
        val shouldRefresh = entry.getData(DestinationArg.SHOULD_REFRESH_PURCHASE) as Boolean? ?: false

        // Keyed on the flag, so the effect restarts only when the flag changes. The effect's own
        // scope is passed, so this fetch is tied to the composition.
        LaunchedEffect(shouldRefresh) {
            if (shouldRefresh) fetchPurchase(coroutineScope, viewModel, this)
        }

        // Refresh the purchase when returning to the basket after an operation in a sheet
        DisposableEffect(Unit) {
            // The listener also fires for destinations other than the basket; the route check
            // filters those out.
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                when {
                    destination.route == Screen.Basket.route && viewModel.ongoingOperationInSheet -> {
                        // viewModelScope is used here because the listener runs outside
                        // composition, so the fetch is not cancelled with this composable.
                        fetchPurchase(coroutineScope, viewModel, viewModel.viewModelScope)
                        // The flag is cleared after the fetch so that later returns to the basket
                        // without a sheet operation do not refetch.
                        viewModel.ongoingOperationInSheet(false)
                    }
                }
            }
            navController.addOnDestinationChangedListener(listener)

            // Unregistering on dispose stops the listener from firing after this destination
            // leaves composition.
            onDispose {
                navController.removeOnDestinationChangedListener(listener)
            }
        }

        BasketScreen(
            onBackPressed = {
                externalNavigationController.navigateToShop(context, viewModel.hasPurchase())
                closeScreen()
            },
            legacyCheckoutNavigation = externalNavigationController,
            navController = navController,
            purchaseState = viewModel.viewState,
            fetchPurchase = { fetchPurchase(coroutineScope, viewModel) }
        )
    }
}
