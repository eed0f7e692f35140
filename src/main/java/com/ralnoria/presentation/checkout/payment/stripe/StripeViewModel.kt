/*
 * Runs Stripe checkout payments for one screen. prepareLaunchers must run first with the host
 * activity: it builds a card launcher, a payment sheet, a flow controller and a Google Pay
 * launcher. Each of their result callbacks passes through a purchase-timer check and ends up on
 * paymentEvents. pay stores the client secret, creates a purchase timer and hands off to the
 * chosen method. setupTemporaryCard configures the flow controller in advance, so paying with a
 * temporary card later only needs a confirm. Temporary-card selections and errors go out
 * separately on temporaryCardEvent.
 */
package com.ralnoria.presentation.checkout.payment.stripe

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.auth.model.DomainUser
import com.ralnoria.auth.usecase.GetUser
import com.ralnoria.basket.PAYMENT_PROCESS_TAG
import com.ralnoria.basket.model.PurchaseTimer
import com.ralnoria.basket.usecase.CreatePurchaseTimer
import com.ralnoria.basket.usecase.RetrieveBasket
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper.ViewPaymentMethodMapper
import com.ralnoria.presentation.checkout.payment.common.PaymentViewModel
import com.ralnoria.presentation.checkout.payment.common.ViewPaymentResult
import com.ralnoria.presentation.checkout.payment.common.ViewPaymentResultMapper
import com.ralnoria.presentation.common.R
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.usecases.environment.GetMentionMeReferredUrl
import com.ralnoria.usecases.environment.IsProduction
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.theme.OasysBorderWidths
import com.alnovo.ui.theme.OasysColors
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.paymentsheet.CreateIntentCallback
import com.stripe.android.paymentsheet.CreateIntentResult
import com.stripe.android.paymentsheet.PaymentSheet
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ioDispatcher is used only by the coroutine that pay starts; every other coroutine here runs on
 * the default viewModelScope dispatcher.
 */
class StripeViewModel @Inject constructor(
    private val getUser: GetUser,
    private val retrieveBasket: RetrieveBasket,
    private val isProduction: IsProduction,
    private val ioDispatcher: CoroutineDispatcher,
    private val viewPaymentResultMapper: ViewPaymentResultMapper,
    private val viewPaymentMethodMapper: ViewPaymentMethodMapper,
    private val createPurchaseTimer: CreatePurchaseTimer
) : ViewModel(), PaymentViewModel {

    /**
     * All four are built together by prepareLaunchers from one activity and must exist before pay
     * or setupTemporaryCard touches them.
     */
    private lateinit var paymentLauncher: PaymentLauncher
    private lateinit var paymentSheet: PaymentSheet
    private lateinit var flowController: PaymentSheet.FlowController
    private lateinit var googlePayLauncher: GooglePayLauncher

    /**
     * purchaseTimer is made in pay, or in assertPurchaseTimerReady if a callback arrives first,
     * and is handed to every result mapper. clientSecret is set by pay and read by the card,
     * Google Pay and intent-callback paths.
     */
    private lateinit var purchaseTimer: PurchaseTimer
    private lateinit var clientSecret: String

    /**
     * Compose state written only by the Google Pay ready callback, so it stays false until the
     * launcher reports that Google Pay can be used.
     */
    var isGooglePayEnabled by mutableStateOf(false)
        private set

    /**
     * Both streams are single-shot, so each emitted result or card event is meant to be consumed
     * once by the UI.
     */
    override val paymentEvents: SingleShotEvent<ViewPaymentResult> by singleShotEvent()
    val temporaryCardEvent: SingleShotEvent<TemporaryCardEvent> by singleShotEvent()

    fun prepareLaunchers(activity: FragmentActivity) {
        val paymentConfig = PaymentConfiguration.getInstance(activity)
        paymentLauncher = PaymentLauncher.create(
            activity = activity,
            publishableKey = paymentConfig.publishableKey,
            stripeAccountId = paymentConfig.stripeAccountId,
            callback = { result ->
                assertPurchaseTimerReady {
                    // Confirmations started by payWithCard come back here.
                    emitResult(viewPaymentResultMapper.mapFromPaymentLauncherResult(result, purchaseTimer))
                }
            }
        )

        paymentSheet = PaymentSheet(
            activity = activity,
            createIntentCallback = object : CreateIntentCallback {
                // Bancontact and iDEAL present the sheet with an intent configuration, so the
                // sheet asks here for an intent. This callback returns the secret that pay stored
                // instead of creating an intent. If pay never set the secret, the sheet receives a
                // Failure result rather than a thrown exception.
                override suspend fun onCreateIntent(
                    paymentMethod: PaymentMethod,
                    shouldSavePaymentMethod: Boolean
                ): CreateIntentResult =
                    if (!::clientSecret.isInitialized) {
                        CreateIntentResult.Failure(Exception("Client Secret is missing"))
                    } else CreateIntentResult.Success(clientSecret)
            },
            paymentResultCallback = { paymentResult ->
                assertPurchaseTimerReady {
                    emitResult(viewPaymentResultMapper.mapFromPaymentLauncherResult(paymentResult, purchaseTimer))
                }
            }
        )

        flowController = PaymentSheet.FlowController.create(
            activity = activity,
            paymentOptionCallback = { temporaryCardResult ->
                val viewTemporaryCardResult = temporaryCardResult?.let {
                    viewPaymentMethodMapper.mapFromTemporaryCard(it)
                }
                emitTemporaryCardEvent(TemporaryCardEvent.TemporaryCardUpdated(viewTemporaryCardResult))
            },
            paymentResultCallback = { paymentResult ->
                assertPurchaseTimerReady {
                    emitResult(viewPaymentResultMapper.mapFromPaymentLauncherResult(paymentResult, purchaseTimer))
                }
            }
        )

        // The test environment is used unless isProduction returns true. Locale.UK.country
        // supplies the country code "GB".
        val googlePayConfig = GooglePayLauncher.Config(
            environment = if (isProduction()) GooglePayEnvironment.Production
            else GooglePayEnvironment.Test,
            merchantCountryCode = Locale.UK.country,
            merchantName = "Bloom & Wild",
            existingPaymentMethodRequired = false
        )
        // readyCallback only updates isGooglePayEnabled; the resultCallback maps the result and
        // emits it through the same timer check as the other launchers.
        googlePayLauncher = GooglePayLauncher(
            activity = activity,
            config = googlePayConfig,
            readyCallback = { isReady ->
                Timber.tag(PAYMENT_PROCESS_TAG).i("Google Pay enabled: $isReady")
                isGooglePayEnabled = isReady
            },
            resultCallback = { result ->
                Timber.tag(PAYMENT_PROCESS_TAG).i("Google Pay result: $result")
                viewModelScope.launch {
                    assertPurchaseTimerReady {
                        emitResult(viewPaymentResultMapper.mapFromGooglePayResult(result, purchaseTimer))
                    }
                }
            }
        )
    }

    fun pay(
        clientSecret: String,
        amount: Int,
        currency: String,
        paymentMethod: ViewPaymentMethod
    ) {
        // Bails out with a log before anything is stored or created, so no timer or client secret
        // is set and no event is emitted.
        if (!isReadyToConfirmPayment()) {
            Timber.tag(PAYMENT_PROCESS_TAG)
                .e("Not ready to confirm the payment. Please check the logs above.")
            return
        }

        // The secret is stored before the timer is requested, so it holds the latest value even
        // when timer creation fails and the coroutine returns early.
        viewModelScope.launch(ioDispatcher) {
            this@StripeViewModel.clientSecret = clientSecret
            createPurchaseTimer()
                .onSuccess { purchaseTimer = it }
                .onFailure {
                    Timber.tag(PAYMENT_PROCESS_TAG).e(it, "Failed to create purchase timer")
                    return@launch
                }

            when (paymentMethod) {
                is ViewPaymentMethod.Card -> {
                    // A Card is expected to carry a token; a null token makes the non-null
                    // assertion throw inside this coroutine.
                    val token = paymentMethod.token!!
                    payWithCard(token)
                }

                // Only Bancontact and iDEAL receive amount and currency, because they present the
                // sheet with an intent configuration; the other methods work from the stored
                // client secret.
                ViewPaymentMethod.Bancontact -> payWithBancontact(amount, currency)
                ViewPaymentMethod.IDeal -> payWithIDeal(amount, currency)
                // Google Pay confirms the stored secret directly. The temporary-card branch
                // depends on setupTemporaryCard having already configured the flow controller.
                ViewPaymentMethod.GooglePay -> payWithGooglePay()
                is ViewPaymentMethod.TemporaryCard -> payWithTemporaryCard()
                else -> Timber.tag(PAYMENT_PROCESS_TAG).e("Unsupported payment method: $paymentMethod")
            }
        }
    }

    /**
     * presentNow = false configures the flow controller without opening the options UI, so a later
     * pay with a temporary card can go straight to confirm.
     */
    fun setupTemporaryCard(clientSecret: String, presentNow: Boolean = true) {
        flowController.configureWithPaymentIntent(
            paymentIntentClientSecret = clientSecret,
            configuration = getPaymentSheetConfiguration()
        ) { success, error ->
            if (success && presentNow) {
                flowController.presentPaymentOptions()
            } else if (error != null) {
                emitTemporaryCardEvent(TemporaryCardEvent.TemporaryCardError(error))
            }
        }
    }

    private fun payWithTemporaryCard() {
        Timber.tag(PAYMENT_PROCESS_TAG).i("Paying with previously setup Temporary Card...")
        // Confirms whatever option setupTemporaryCard left in the flow controller; the outcome
        // arrives through its paymentResultCallback.
        flowController.confirm()
    }

    private fun payWithCard(cardToken: String) {
        Timber.tag(PAYMENT_PROCESS_TAG).i("Paying with Card...")
        // The card token is used as the payment method id against the secret that pay stored just
        // before.
        paymentLauncher.confirm(
            ConfirmPaymentIntentParams.createWithPaymentMethodId(
                paymentMethodId = cardToken,
                clientSecret = clientSecret
            )
        )
    }

    private suspend fun payWithBancontact(amount: Int, currency: String) {
        Timber.tag(PAYMENT_PROCESS_TAG).i("Paying with Bancontact...")
        // Throws when there is neither a signed-in user nor complete guest details in the basket;
        // the exception ends the coroutine that pay started.
        val user = fetchUserData()

        // The Int amount is widened unchanged, so 2500 becomes 2500L. The sheet is limited to
        // Bancontact as its only method type.
        val paymentConfig = PaymentSheet.IntentConfiguration(
            mode = PaymentSheet.IntentConfiguration.Mode.Payment(amount.toLong(), currency),
            paymentMethodTypes = listOf(PaymentMethod.Type.Bancontact.code)
        )

        paymentSheet.presentWithIntentConfiguration(
            intentConfiguration = paymentConfig,
            configuration = getPaymentSheetConfiguration(user.fullName, user.email)
        )
    }

    private suspend fun payWithIDeal(amount: Int, currency: String) {
        Timber.tag(PAYMENT_PROCESS_TAG).i("Paying with IDeal...")
        val user = fetchUserData()

        // Same flow as Bancontact except that the sheet is limited to the iDEAL type.
        val paymentConfig = PaymentSheet.IntentConfiguration(
            mode = PaymentSheet.IntentConfiguration.Mode.Payment(amount.toLong(), currency),
            paymentMethodTypes = listOf(PaymentMethod.Type.Ideal.code)
        )

        paymentSheet.presentWithIntentConfiguration(
            intentConfiguration = paymentConfig,
            configuration = getPaymentSheetConfiguration(user.fullName, user.email)
        )
    }

    private fun payWithGooglePay() {
        Timber.tag(PAYMENT_PROCESS_TAG).i("Opening Google Pay...")
        // Uses the client secret that pay set on this same run; the result comes back through the
        // launcher's resultCallback.
        googlePayLauncher.presentForPaymentIntent(clientSecret)
    }

    private fun getPaymentSheetConfiguration(
        name: String? = null,
        email: String? = null
    ): PaymentSheet.Configuration {
        // The Colors arguments are positional, so their order must match the list in the comment
        // below: two background entries fill surface and component, and text primary fills
        // onComponent, onSurface and appBarIcon.
        val appearanceColors = OasysColors()
        // primary, surface, component, componentBorder, componentDivider, onComponent,
        // subtitle, placeholderText, onSurface, appBarIcon, error
        val viewLighter = PaymentSheet.Colors(
            appearanceColors.interactionColors.borderSelected,
            appearanceColors.backgroundColors.primary,
            appearanceColors.backgroundColors.primary,
            appearanceColors.borderColors.secondary,
            appearanceColors.borderColors.secondary,
            appearanceColors.textColors.primary,
            appearanceColors.textColors.supporting,
            appearanceColors.textColors.disabled,
            appearanceColors.textColors.primary,
            appearanceColors.textColors.primary,
            appearanceColors.interactionColors.backgroundDanger
        )
        val borders = OasysBorderWidths()
        // The same palette is given for light and dark, so the sheet looks the same whatever the
        // system theme.
        val appearance = PaymentSheet.Appearance(
            colorsLight = viewLighter,
            colorsDark = viewLighter,
            shapes = PaymentSheet.Shapes(
                cornerRadiusDp = OasysTokens.oasys_radius_layout.toFloat(),
                borderStrokeWidthDp = borders.primary.value
            ),
            typography = PaymentSheet.Typography(
                sizeScaleFactor = 1f,
                fontResId = R.font.primary_regular
            )
        )

        // Name and email are prefilled when supplied (Bancontact and iDEAL) and otherwise
        // collected automatically; phone and address are never asked for.
        return PaymentSheet.Configuration(
            merchantDisplayName = "Bloom & Wild",
            defaultBillingDetails = PaymentSheet.BillingDetails(
                email = email,
                name = name
            ),
            appearance = appearance,
            billingDetailsCollectionConfiguration = PaymentSheet.BillingDetailsCollectionConfiguration(
                name = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Automatic,
                phone = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Never,
                email = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Automatic,
                address = PaymentSheet.BillingDetailsCollectionConfiguration.AddressCollectionMode.Never
            )
        )
    }

    /**
     * Logs each outcome at a matching level (info for Success and Cancelled, error with the cause
     * for Failure), then emits it on paymentEvents.
     */
    private fun emitResult(result: ViewPaymentResult) {
        viewModelScope.launch {
            when (result) {
                is ViewPaymentResult.Success -> Timber.tag(PAYMENT_PROCESS_TAG).i("Payment Intent confirmed by Stripe.")
                ViewPaymentResult.Cancelled -> Timber.tag(PAYMENT_PROCESS_TAG).i("Cancelled the Payment Intent confirmation.")
                is ViewPaymentResult.Failure -> Timber.tag(PAYMENT_PROCESS_TAG).e(
                    result.error,
                    "The Payment Intent confirmation failed."
                )
            }

            paymentEvents.emit(result)
        }
    }

    private fun emitTemporaryCardEvent(event: TemporaryCardEvent) {
        viewModelScope.launch {
            temporaryCardEvent.emit(event)
        }
    }

    // Stripe callbacks may arrive before pay() created the purchase timer, so create it on demand.
    private fun assertPurchaseTimerReady(callbackEmission: () -> Unit) {
        // callbackEmission runs only once a timer exists. If creating one here fails, the Stripe
        // result is logged and never reaches paymentEvents.
        viewModelScope.launch {
            if (!::purchaseTimer.isInitialized) {
                Timber.tag(PAYMENT_PROCESS_TAG).w("Received callback before purchase timer, creating now")
                createPurchaseTimer()
                    .onSuccess { purchaseTimer = it }
                    .onFailure {
                        Timber.tag(PAYMENT_PROCESS_TAG).e(it, "Failed to create purchase timer")
                        return@launch
                    }
            }
            callbackEmission()
        }
    }

    /**
     * Checks the three launchers in a fixed order and logs only the first one that is missing.
     */
    private fun isReadyToConfirmPayment(): Boolean {
        if (!::paymentLauncher.isInitialized) {
            Timber.tag(PAYMENT_PROCESS_TAG)
                .e("Payment Launcher is not initialized. Please call prepareLaunchers() first.")
            return false
        } else if (!::paymentSheet.isInitialized) {
            Timber.tag(PAYMENT_PROCESS_TAG)
                .e("Payment Sheet is not initialized. Please call prepareLaunchers() first.")
            return false
        } else if (!::googlePayLauncher.isInitialized) {
            Timber.tag(PAYMENT_PROCESS_TAG)
                .e("Google Launcher is not initialized. Please call prepareLaunchers() first.")
            return false
        }
        return true
    }

    /**
     * A signed-in user from getUser wins. Otherwise a DomainUser is built from the basket's guest
     * details.
     */
    private suspend fun fetchUserData(): DomainUser =
        getUser().getOrNull()
            ?: retrieveBasket().let {
                // Email is read before name. If either is null, InsufficientInformationException
                // is thrown and no partial user is built.
                val email = it.basketConfigs.guestUserEmail
                    ?: throw GetMentionMeReferredUrl.InsufficientInformationException()
                DomainUser(
                    fullName = it.basketConfigs.guestUserName
                        ?: throw GetMentionMeReferredUrl.InsufficientInformationException(),
                    email = email
                )
            }

    /**
     * Carried on temporaryCardEvent: Updated holds the mapped selection, which may be null, and
     * Error holds the failure from configureWithPaymentIntent.
     */
    sealed class TemporaryCardEvent {
        data class TemporaryCardUpdated(val temporaryCard: ViewPaymentMethod.TemporaryCard?) : TemporaryCardEvent()
        data class TemporaryCardError(val error: Throwable) : TemporaryCardEvent()
    }
}
