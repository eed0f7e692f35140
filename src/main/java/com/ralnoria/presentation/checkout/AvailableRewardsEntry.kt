/*
 * Renders the available-rewards sheet as a navigation destination, giving it the discounts sheet's
 * view model and a purchase updater bound to the checkout view model. The checkout view state is
 * passed through as the purchase state the sheet reads.
 */
package com.ralnoria.presentation.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.DiscountsViewModel
import com.ralnoria.presentation.checkout.navigation.PaymentSheet

internal class AvailableRewardsEntry(
    val viewModel: CheckoutViewModel,
    val navController: NavHostController
) :
    @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Share the DiscountsViewModel scoped to the discounts sheet entry
        val parentEntry = remember(backStackEntry) {
            // getBackStackEntry throws if the discounts sheet route is not on the back stack, so
            // this destination must be opened from that sheet.
            navController.getBackStackEntry(PaymentSheet.Discounts.route)
        }
        val discountsViewModel = hiltViewModel<DiscountsViewModel>(parentEntry)

        AvailableRewardsSheetDestination(
            updatePurchase = remember(viewModel) { RewardsUpdatePurchase(viewModel) },
            navController = navController,
            viewModel = discountsViewModel,
            purchaseState = viewModel.viewState
        )
    }
}
