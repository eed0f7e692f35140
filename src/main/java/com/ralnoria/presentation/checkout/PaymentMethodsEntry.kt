/*
 * Renders the payment-method picker destination. It feeds PaymentMethodsDestination the checkout
 * view model's state, its screen tracking and a selection handler, along with the Stripe view
 * model's Google Pay flag.
 */
package com.ralnoria.presentation.checkout

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod
import com.ralnoria.presentation.checkout.payment.stripe.StripeViewModel

class PaymentMethodsEntry constructor(
    private val viewModel: CheckoutViewModel,
    private val stripeViewModel: StripeViewModel,
    private val navController: NavHostController
) :
    @Composable
    (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {

        // The arguments are positional, so their order must match the destination's parameter
        // list. The lambda forwards each chosen method to the checkout view model.
        PaymentMethodsDestination(
            navController,
            { selectedPaymentMethod: ViewPaymentMethod ->
                viewModel.selectPaymentMethod(selectedPaymentMethod)
            },
            viewModel.viewState,
            stripeViewModel.isGooglePayEnabled,
            viewModel.trackScreen
        )
    }
}
