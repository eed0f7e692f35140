/*
 * Renders the discount sheet destination, routing referral links to the legacy web navigation and
 * sending purchase updates and the sheet's busy state to the checkout view model.
 */
package com.ralnoria.presentation.checkout

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation

internal class DiscountSheetEntry(
    val viewModel: CheckoutViewModel,
    val externalNavigationController: LegacyCheckoutNavigation,
    val context: Context,
    val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        DiscountSheetDestination(
            onReferralUrl = remember(externalNavigationController, context) {
                {
                    // Each referral URL the sheet emits opens through the external controller with
                    // the captured context; the lambda is rebuilt only when the controller or
                    // context changes.
                    externalNavigationController.navigateToWeb(
                        context,
                        it
                    )
                }
            },
            updatePurchase = remember(viewModel) { DiscountSheetUpdatePurchase(viewModel) },
            onOngoingOperationInSheet = remember(viewModel) { OngoingOperationFunction(viewModel) },
            purchaseState = viewModel.viewState,
            navController = navController
        )
    }
}
