/*
 * Starts Stripe temporary-card setup when this destination enters composition, using the client
 * secret of the checkout's current payment intent. It draws no UI of its own.
 */
package com.ralnoria.presentation.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.ralnoria.presentation.checkout.payment.stripe.StripeViewModel

class StripeSetupEntry constructor(
    private val viewModel: CheckoutViewModel,
    private val stripeViewModel: StripeViewModel
) :
    @Composable
    (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Keyed on Unit, this runs once per entry into composition and does not rerun if the
        // payment intent changes later. Without an intent or a secret, nothing happens.
        LaunchedEffect(Unit) {
            viewModel.viewState.paymentIntent?.clientSecret?.let { clientSecret ->
                stripeViewModel.setupTemporaryCard(clientSecret = clientSecret)
            }
        }
    }
}
