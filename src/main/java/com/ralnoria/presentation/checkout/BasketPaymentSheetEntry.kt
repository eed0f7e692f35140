/*
 * Renders the basket payment sheet destination, wiring its finish-pay action, save-payment toggle
 * and default payment method to the checkout view model.
 */
package com.ralnoria.presentation.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralnoria.presentation.checkout.navigation.Screen
import com.ralnoria.presentation.checkout.navigation.popUpTo

internal class BasketPaymentSheetEntry(
    val navController: NavHostController,
    val viewModel: CheckoutViewModel,
) :
    @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        HomePaymentSheetDestination(
            navController = navController,
            finishPayCallback = remember(viewModel, navController) {
                {
                    // Tracks the tap, returns to the basket, then starts payment, in that order;
                    // the lambda is remembered per view model and controller, so recompositions
                    // reuse the same instance.
                    viewModel.trackPaymentButtonTapped()
//                                Navigate back to basket
                    navController.popUpTo(Screen.Basket)
//                                Start payment
                    viewModel.beginPayment()
                }
            }, // On Finish Pay tapped
            viewState = viewModel.viewState,
            savePaymentChecked = viewModel.viewState.savePaymentMethod,
            onSavePaymentMethodChange = remember(viewModel) {
                // Remembered on the view model so one callback instance survives recompositions;
                // each toggle goes straight to onSavePaymentMethodChange.
                SavePaymentMethodChangeFunction(
                    viewModel
                )
            },
            defaultPaymentMethod = viewModel.defaultPaymentMethod
        )
    }
}
