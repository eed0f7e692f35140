/*
 * Wraps the Stripe SDK for the legacy checkout. Every call builds its Stripe client from the
 * payment key and the account stored for the current shipping country; resetStripe fills that
 * store as the API answers. init and resetStripe also set the global PaymentConfiguration.
 * Confirmations open Stripe's flows in the given activity, and their activity results come back
 * through onPaymentResult or onCardResult, which turn them into a Response. Google Pay needs
 * setupGooglePay before the activity starts, then one selectGooglePayCard per payment.
 */
package com.ralnoria.presentation.libraries.payment

import android.content.Intent
import androidx.activity.ComponentActivity
import com.ralnoria.BWApp
import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.presentation.libraries.payment.mapper.GooglePayResultMapper
import com.ralnoria.presentation.libraries.payment.model.GooglePayResult
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.usecases.environment.GetPaymentLibraryKey
import com.ralnoria.usecases.environment.IsProduction
import com.ralnoria.usecases.products.GetCurrentShippingCountryID
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.stripe.android.StripeIntentResult
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.Token
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The legacy checkout's Stripe payments: card tokens, confirming payment and setup intents (cards,
 * Bancontact, iDEAL) and Google Pay. Calls go to the Stripe account of the current shipping
 * country once the app has learnt it (resetStripe), otherwise to the platform account.
 */
@Singleton
class PaymentLibrary @Inject constructor(
    private val getCurrentShippingCountryID: GetCurrentShippingCountryID,
    private val getPaymentLibraryKey: GetPaymentLibraryKey,
    private val apiClient: APIClient,
    private val googlePayResultMapper: GooglePayResultMapper,
    private val isProduction: IsProduction,
) {

    /**
     * Maps a shipping country id to a Stripe account id, kept in memory for the life of this
     * singleton; a country is missing until resetStripe stores it.
     */
    private val stripeAccountIds = mutableMapOf<Int, String>()
    /**
     * Null until setupGooglePay runs; each later call replaces it, so it belongs to the last
     * activity that was set up.
     */
    private var googlePayLauncher: GooglePayPaymentMethodLauncher? = null

    /**
     * This is a getter, not a stored value: every read builds a new Stripe client, so a country
     * change or a newly stored account applies to the next call, and an unknown account gives a
     * null account id.
     */
    private val stripe: Stripe
        get() = Stripe(BWApp.appContext, getPaymentLibraryKey(), getStripeAccountId(getCurrentShippingCountryID()))

    /**
     * Configures Stripe with the app's key and asks the API for the current country's Stripe
     * account where it is not known yet.
     */
    fun init() {
        val shippingCountryId = getCurrentShippingCountryID()
        PaymentConfiguration.init(BWApp.appContext, getPaymentLibraryKey(), getStripeAccountId(shippingCountryId))
        // The fetch runs after the configuration is set, so until an account id comes back, the
        // configuration uses whatever getStripeAccountId returned, which is null for an unknown
        // country.
        apiClient.getStripeAccountIdIfNeeded(shippingCountryId, null)
    }

    fun getStripeAccountId(shippingCountryId: Int): String? = stripeAccountIds[shippingCountryId]

    /**
     * Remembers the country's Stripe account; an empty one is not stored.
     */
    fun resetStripe(shippingCountryId: Int, stripeAccountId: String?) {
        // A null or empty id keeps any account already stored for the country.
        if (stripeAccountId.isNullOrEmpty()) return
        stripeAccountIds[shippingCountryId] = stripeAccountId
        // Other countries are only stored. For example, with current country 3, resetStripe(5, id)
        // changes nothing now; once the current country is 5, the stripe getter picks the id up.
        if (shippingCountryId == getCurrentShippingCountryID()) {
            PaymentConfiguration.init(BWApp.appContext, getPaymentLibraryKey(), stripeAccountId)
        }
    }

    /**
     * The response gets the token id, or the error.
     */
    fun createCardToken(cardParams: CardParams, response: Response) {
        // Only the token id is passed on, and the error and the id are never both non-null.
        stripe.createCardToken(cardParams, callback = object : ApiResultCallback<Token> {
            override fun onSuccess(result: Token) = response.onResponse(null, result.id)
            override fun onError(e: Exception) = response.onResponse(e, null)
        })
    }

    /**
     * Confirms the setup intent that saves the tokenised card; the result comes back through
     * onCardResult.
     */
    fun confirmCardIntent(activity: ComponentActivity, cardToken: String, clientSecret: String) {
        // The card token becomes a card payment method, created as part of confirming the setup
        // intent.
        val paymentMethod = PaymentMethodCreateParams.create(PaymentMethodCreateParams.Card.create(cardToken))
        stripe.confirmSetupIntent(activity, ConfirmSetupIntentParams.create(paymentMethod, clientSecret))
    }

    /**
     * Confirms the payment intent with a saved card or Google Pay payment method; the result comes
     * back through onPaymentResult.
     */
    fun confirmPaymentIntent(activity: ComponentActivity, paymentMethodId: String, clientSecret: String) {
        stripe.confirmPayment(activity, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret))
    }

    fun confirmBancontactPaymentIntent(activity: ComponentActivity, userName: String?, userEmail: String?, clientSecret: String) {
        // The billing name and email may be null and are sent as given.
        val paymentMethod = PaymentMethodCreateParams.createBancontact(
            PaymentMethod.BillingDetails(name = userName, email = userEmail)
        )
        stripe.confirmPayment(activity, ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(paymentMethod, clientSecret))
    }

    fun confirmIDealPaymentIntent(activity: ComponentActivity, userName: String?, bankCode: String?, clientSecret: String) {
        // The bank code picks the iDEAL bank; only the name goes into the billing details.
        val paymentMethod = PaymentMethodCreateParams.create(
            PaymentMethodCreateParams.Ideal(bankCode),
            PaymentMethod.BillingDetails(name = userName)
        )
        stripe.confirmPayment(activity, ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(paymentMethod, clientSecret))
    }

    /**
     * True when the activity result belongs to a payment confirmation; the response then gets the
     * payment intent id when the payment succeeded, or an error.
     */
    fun onPaymentResult(requestCode: Int, data: Intent?, response: Response): Boolean {
        // A null data means the result is not handled here, so the caller can pass it to other
        // handlers.
        if (data == null) return false
        return stripe.onPaymentResult(requestCode, data, intentResultCallback<PaymentIntentResult>(response))
    }

    /**
     * True when the activity result belongs to a card setup confirmation; the response then gets
     * the setup intent id when the card was saved, or an error.
     */
    fun onCardResult(requestCode: Int, data: Intent?, response: Response): Boolean {
        if (data == null) return false
        return stripe.onSetupResult(requestCode, data, intentResultCallback<SetupIntentResult>(response))
    }

    /**
     * Prepares Google Pay for the activity; must run before the activity is started. onReady says
     * whether Google Pay can be used, onError gets the outcome of each selectGooglePayCard.
     */
    fun setupGooglePay(
        activity: ComponentActivity,
        onReady: (Boolean) -> Unit,
        onError: (GooglePayResult) -> Unit,
    ) {
        // The launcher registers for an activity result when it is created, which is why it must
        // exist before the activity starts; the test environment is used outside production, and
        // the merchant name is the app's label.
        googlePayLauncher = GooglePayPaymentMethodLauncher(
            activity,
            GooglePayPaymentMethodLauncher.Config(
                environment = if (isProduction()) GooglePayEnvironment.Production else GooglePayEnvironment.Test,
                merchantCountryCode = merchantCountryCode(),
                merchantName = activity.applicationInfo.loadLabel(activity.packageManager).toString(),
            ),
            { isReady -> onReady(isReady) },
            { result -> onError(googlePayResultMapper.mapFromApi(result)) },
        )
    }

    /**
     * Opens the Google Pay sheet for the amount; does nothing before setupGooglePay.
     */
    fun selectGooglePayCard(currencyCode: String, priceInPence: Int) {
        // The amount is passed in the currency's smallest unit, matching the name priceInPence.
        googlePayLauncher?.present(currencyCode, priceInPence)
    }

    /**
     * An unknown shipping country falls back to the UK's country code, GB; otherwise the region of
     * the country's language tag is used, for example NL from a tag of nl-NL.
     */
    private fun merchantCountryCode(): String =
        ShippingCountryCode.fromCode(getCurrentShippingCountryID())
            ?.let { Locale.forLanguageTag(it.languageTag).country }
            ?: Locale.UK.country

    private fun <R : StripeIntentResult<*>> intentResultCallback(response: Response) =
        object : ApiResultCallback<R> {
            override fun onSuccess(result: R) {
                // Only a SUCCEEDED outcome passes the intent id on; any other outcome becomes an
                // Exception carrying the intent's failure message.
                if (result.outcome == StripeIntentResult.Outcome.SUCCEEDED) {
                    response.onResponse(null, result.intent.id)
                } else {
                    response.onResponse(Exception(result.failureMessage), null)
                }
            }

            // Errors from the SDK reach the response unchanged.
            override fun onError(e: Exception) = response.onResponse(e, null)
        }
}
