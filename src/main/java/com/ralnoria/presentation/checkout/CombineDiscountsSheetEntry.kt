/*
 * Builds the combine-discounts sheet destination. It takes the DiscountsViewModel from the
 * discounts graph's back-stack entry and pairs it with the checkout view model's state and
 * purchase-update callback, then passes everything to CombineDiscountsSheetDestination.
 */
package com.ralnoria.presentation.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.DiscountsViewModel
import com.ralnoria.presentation.checkout.navigation.PaymentSheet

class CombineDiscountsSheetEntry constructor(
    private val viewModel: CheckoutViewModel,
    private val navController: NavHostController
) :
    @Composable
    (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {

        // The discounts view model is scoped to the discounts graph entry, not to this destination
        val nestedGraphEntry = remember(backStackEntry) {
            // getBackStackEntry throws if the discounts route is not on the back stack, so this
            // destination works only inside that graph. Remembering the result per entry skips the
            // lookup on recomposition.
            navController.getBackStackEntry(route = PaymentSheet.Discounts.route)
        }

        val discountsViewModel = hiltViewModel<DiscountsViewModel>(nestedGraphEntry)

        val viewState = viewModel.viewState

        // Keeping the function reference per view model gives the destination the same callback
        // object across recompositions.
        val discountCallback = remember(viewModel) {
            viewModel::updatePurchase
        }

        CombineDiscountsSheetDestination(
            updatePurchase = discountCallback,
            parentViewModel = discountsViewModel,
            purchaseState = viewState,
            navController = navController
        )
    }
}
