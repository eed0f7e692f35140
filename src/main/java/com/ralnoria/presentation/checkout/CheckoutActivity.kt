/*
 * The checkout activity, which runs in one of two modes chosen by the save-card extra. In the
 * normal mode it records the screen it came from and sets the Compose checkout graph, passing
 * itself as host activity along with the view models. In the save-card mode it shows no content,
 * starts a PayPal account save, and on PayPal's answer hands the result to the legacy cards screen
 * and finishes. Both modes take PayPal's answers through the same listener methods.
 */
package com.ralnoria.presentation.checkout

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalListener
import com.ralnoria.presentation.checkout.payment.paypal.PayPalViewModel
import com.ralnoria.presentation.checkout.payment.stripe.StripeViewModel
import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the new checkout: the basket, order edit and payment sheets of [CheckoutNavGraph]. It is
 * the activity that Stripe's launchers and the PayPal client report to.
 *
 * Started by CheckoutNavigationImpl with EXTRA_PAYPAL_SAVE_CARD_FLOW (the legacy cards screen
 * only wants a PayPal account saved, so PayPal opens at once and the result goes back to it),
 * and EXTRA_ORIGIN_SCREEN (tracked as the previous screen); EXTRA_ANIMATE_BASKET only shapes the
 * caller's scene transition.
 */
@AndroidEntryPoint
class CheckoutActivity : Hilt_CheckoutActivity(), PayPalListener {

    /**
     * Set by Hilt when the activity's context becomes available, which happens before the body of
     * onCreate runs.
     */
    @Inject
    lateinit var legacyCheckoutNavigation: LegacyCheckoutNavigation

    private val viewModel: CheckoutViewModel by viewModels()
    private val stripeViewModel: StripeViewModel by viewModels()
    private val payPalViewModel: PayPalViewModel by viewModels()

    /**
     * Read once, from the intent the activity was started with; a later setIntent in onNewIntent
     * does not change the mode.
     */
    private val isPayPalSaveCardFlow by lazy { intent.getBooleanExtra(EXTRA_PAYPAL_SAVE_CARD_FLOW, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stripe's launchers register for activity results, so they are made before the activity
        // starts, once the payment configuration holds the current key.
        viewModel.startPaymentConfiguration(this)
        stripeViewModel.prepareLaunchers(this)

        if (isPayPalSaveCardFlow) {
            // Only the first creation starts PayPal; after a recreation the activity waits for the
            // listener callbacks instead of starting a second flow.
            if (savedInstanceState == null) {
                payPalViewModel.pay(activity = this, purchaseId = 0, saveCard = true)
            }
            // Returning before setContent leaves this mode with no screen of its own.
            return
        }

        // Recording only on the first creation keeps a rotation from recording the origin a second
        // time.
        if (savedInstanceState == null) {
            viewModel.trackPreviousScreen(intent.getStringExtra(EXTRA_ORIGIN_SCREEN))
        }
        setContent {
            OasysTheme {
                CheckoutNavGraph(
                    hostActivity = this,
                    viewModel = viewModel,
                    externalNavigationController = legacyCheckoutNavigation,
                    closeScreen = { finish() },
                    stripeViewModel = stripeViewModel,
                    payPalViewModel = payPalViewModel,
                )
            }
        }
    }

    // PayPal's return link (singleTop) comes here; the PayPal client reads it from the intent on resume.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        if (isPayPalSaveCardFlow) {
            // runOnUiThread moves the navigation and finish onto the main thread, whichever thread
            // the save callback runs on.
            payPalViewModel.onLegacyPayPalSuccess(payPalAccountNonce) { error ->
                runOnUiThread { returnToCards(error) }
            }
        } else {
            payPalViewModel.onPayPalSuccess(payPalAccountNonce)
        }
    }

    override fun onPayPalFailure(error: Exception) {
        if (isPayPalSaveCardFlow) {
            returnToCards(error)
        } else {
            payPalViewModel.onPayPalFailure(error)
        }
    }

    private fun returnToCards(error: Throwable?) {
        // Both the success and failure paths of the save mode end here: the error the callback
        // gave is passed on to the cards screen, and then this activity closes.
        legacyCheckoutNavigation.navigateToCardsWithPaypalResult(this, error)
        finish()
    }

    companion object {
        const val EXTRA_PAYPAL_SAVE_CARD_FLOW = "EXTRA_PAYPAL_SAVE_CARD_FLOW"
        const val EXTRA_ORIGIN_SCREEN = "EXTRA_ORIGIN_SCREEN"
    }
}
