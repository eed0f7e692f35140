/*
 * Holds the checkout screen's state and drives payment: it loads the purchase, then fetches
 * payment options, loyalty rewards and a Stripe payment intent together, and publishes the result
 * as one observable PurchaseState. User actions such as choosing a method or toggling card saving
 * replace that state through copy. beginPayment sends each payment method down its own path (free,
 * PayPal or Stripe), and the UI learns what to do next from two single-shot event streams, one for
 * next steps and one for errors. The Stripe SDK must be set up with startPaymentConfiguration, and
 * fetchPurchase must finish, before beginPayment has an intent and an amount to use.
 */
package com.ralnoria.presentation.checkout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.auth.usecase.GetUser
import com.ralnoria.basket.PAYMENT_PROCESS_TAG
import com.ralnoria.basket.model.PurchaseEvent
import com.ralnoria.basket.model.PurchaseState as DomainPurchaseState
import com.ralnoria.basket.model.PurchaseTimer
import com.ralnoria.basket.usecase.AwaitPaymentResult
import com.ralnoria.basket.usecase.GetPurchase
import com.ralnoria.basket.usecase.PayPurchase
import com.ralnoria.basket.usecase.ValidatePurchase
import com.ralnoria.loyalty.model.LoyaltyMembership
import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.loyalty.usecase.GetLoyaltyPoints
import com.ralnoria.models.OrderType
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.models.error.BackendError
import com.ralnoria.models.error.BackendException
import com.ralnoria.payment_method.model.StripePaymentIntent
import com.ralnoria.payment_method.usecase.CreateStripePaymentIntent
import com.ralnoria.payment_method.usecase.FinalizeStripePaymentIntent
import com.ralnoria.payment_method.usecase.GetCurrentStripeAccountId
import com.ralnoria.payment_method.usecase.GetSavedPaymentMethods
import com.ralnoria.preferences.usecase.GetContactEmail
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper.ViewPaymentMethodMapper
import com.ralnoria.presentation.checkout.common.PaymentLoadingState
import com.ralnoria.presentation.checkout.model.ViewCheckoutPurchase
import com.ralnoria.presentation.checkout.model.mapper.ViewCheckoutPurchaseMapper
import com.ralnoria.presentation.checkout.payment.common.ViewPaymentResult
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.tracking.model.CheckoutEvent
import com.ralnoria.tracking.model.ErrorEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.tracking.usecase.TrackScreen
import com.ralnoria.usecases.environment.GetPaymentLibraryKey
import com.ralnoria.usecases.payment.GetAvailablePaymentMethods
import com.stripe.android.PaymentConfiguration
import com.stripe.android.core.exception.StripeException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CheckoutViewModel @Inject constructor(
    private val getPurchase: GetPurchase,
    internal val getLoyaltyPoints: GetLoyaltyPoints,
    private val getSavedPaymentMethodsUseCase: GetSavedPaymentMethods,
    private val getAvailablePaymentMethods: GetAvailablePaymentMethods,
    private val awaitPaymentResult: AwaitPaymentResult,
    private val validatePurchase: ValidatePurchase,
    private val payPurchase: PayPurchase,
    internal val createStripePaymentIntent: CreateStripePaymentIntent,
    private val finalizeStripePaymentIntent: FinalizeStripePaymentIntent,
    private val viewCheckoutPurchaseMapper: ViewCheckoutPurchaseMapper,
    private val viewPaymentMethodMapper: ViewPaymentMethodMapper,
    private val ioDispatcher: CoroutineDispatcher,
    private val getContactEmailUseCase: GetContactEmail,
    private val getPaymentLibraryKey: GetPaymentLibraryKey,
    private val getCurrentStripeAccountId: GetCurrentStripeAccountId,
    private val trackEvent: TrackEvent,
    val trackScreen: TrackScreen,
    private val getUser: GetUser,
) : ViewModel() {

    /**
     * Every change replaces the whole PurchaseState with a copy, so Compose readers see one
     * consistent snapshot; only this class can assign it.
     */
    var viewState by mutableStateOf(PurchaseState())
        private set

    /**
     * Set only through ongoingOperationInSheet(Boolean); this class never reads it.
     */
    var ongoingOperationInSheet by mutableStateOf(false)
        private set


    /**
     * Default selected payment method
     *
     */
    var defaultPaymentMethod by mutableStateOf<ViewPaymentMethod?>(null)
        private set

    /**
     * Configures the Stripe SDK with the library key and the current connected account id; the
     * account id becomes null when its lookup fails.
     */
    fun startPaymentConfiguration(hostActivity: FragmentActivity) {

        // Clearing first makes the following init replace any earlier configuration, for example
        // after the activity is recreated.
        PaymentConfiguration.clearInstance()
        PaymentConfiguration.init(
            hostActivity,
            getPaymentLibraryKey(),
            getCurrentStripeAccountId().getOrNull()
        )
    }

    /**
     * Next steps go out on paymentStateEvents, and failures go out on paymentErrorEvents together
     * with a reset of the payment loading state.
     */
    val paymentStateEvents by singleShotEvent<PaymentStateEvent>()
    val paymentErrorEvents by singleShotEvent<PaymentErrorEvent>()

    /**
     * Runs on ioDispatcher; isLoading stays true until the purchase fails or all parallel lookups
     * below have finished.
     */
    suspend fun fetchPurchase() = withContext(ioDispatcher) {
        loading(true)

        val purchase: Result<DomainPurchaseState> =
            getPurchase(
                includeAllOrderDetails = true,
            )

        if (purchase.isFailure) {
            purchase.exceptionOrNull()?.let {
                Timber.e(it)
                // A NoDeliverableOrders failure leaves error null, so the screen shows an empty
                // state with no error; any other failure is stored as the error.
                viewState = PurchaseState(error = if (it is GetPurchase.NoDeliverableOrders) null else it)
                loading(false)
            }
            return@withContext
        }

        val rawPurchaseData: DomainPurchaseState = purchase.getOrThrow()

        // Get saved payment methods, country payment methods, loyalty points
        // and payment intent simultaneously
        val savedPaymentMethodsDeferred = async { getSavedPaymentMethods() }
        val countryPaymentMethodsDeferred = async { getCountryPaymentMethods() }
        val loyaltyPointsDeferred = async { loyaltyPoints() }
        val paymentIntentDeferred = async { createStripePaymentIntent() }

        // The mapped purchase is published before the deferred results are awaited, so the basket
        // can render while payment data is still loading.
        val viewPurchaseData = viewCheckoutPurchaseMapper.mapFromDomain(rawPurchaseData)
        viewState = viewState.copy(purchase = viewPurchaseData, error = null)

        val loyaltyMembership: LoyaltyMembership? = loyaltyPointsDeferred.await()
        val claimedRewards = loyaltyMembership?.claimedRewards.orEmpty()
        // Usable rewards are the claimed ones left after minusApplied with the vouchers already on
        // the purchase; with no membership both lists are empty.
        val usableRewards = claimedRewards.minusApplied(viewPurchaseData.vouchersApplied)
        val paymentIntent = paymentIntentDeferred.await()

        val savedPaymentMethods = savedPaymentMethodsDeferred.await()
        val countryPaymentMethods = countryPaymentMethodsDeferred.await()

        val allPaymentMethods = getAllPaymentMethods(savedPaymentMethods, countryPaymentMethods)

        selectDefaultPaymentMethod(allPaymentMethods, countryPaymentMethods)

        // A failed payment intent becomes the screen error and leaves paymentIntent null, which
        // later makes the Stripe branch of beginPayment fail. screenOpeningTracked turns null into
        // false but keeps an existing true.
        viewState = viewState.copy(
            claimedRewards = claimedRewards,
            usableRewards = usableRewards,
            isLoyaltyMember = loyaltyMembership != null,
            error = paymentIntent.exceptionOrNull(),
            availablePaymentMethods = allPaymentMethods,
            paymentIntent = paymentIntent.getOrNull(),
            rawPurchaseData = rawPurchaseData,
            screenOpeningTracked = viewState.screenOpeningTracked ?: false
        )

        loading(false)
    }

    /**
     * Lets a caller-provided strategy compute the next state from the current one.
     */
    fun updatePurchase(strategy: PurchaseUpdateStrategy) {
        viewState = strategy.update(viewState)
    }

    /**
     * Saved methods come first, ordered by a comparator built from the user's default payment
     * method id (null if getUser fails). Country methods follow, with Card entries dropped.
     */
    private fun getAllPaymentMethods(
        savedPaymentMethods: List<ViewPaymentMethod>,
        countryPaymentMethods: List<ViewPaymentMethod>,
    ): List<ViewPaymentMethod> = buildList {
        val defaultPaymentMethod = getUser().getOrNull()?.defaultPaymentMethodId
        addAll(savedPaymentMethods.sortedWith(UserDefaultPaymentMethodComparator(defaultPaymentMethod)))
        addAll(countryPaymentMethods.filter { it !is ViewPaymentMethod.Card })
    }

    /**
     * Preselects the first method in the combined list, unless the first country method is a Card.
     * Example: country [Card, GooglePay] gives null; country [GooglePay] with saved [Card A] gives
     * Card A.
     */
    private fun selectDefaultPaymentMethod(
        allPaymentMethods: List<ViewPaymentMethod>,
        countryPaymentMethods: List<ViewPaymentMethod>,
    ) {
        viewState = viewState.copy(
            selectedPaymentMethod = allPaymentMethods.firstOrNull()
                .takeUnless { countryPaymentMethods.firstOrNull() is ViewPaymentMethod.Card }
        )
        // Filled only while still null, so later fetches don't overwrite the first default.
        if (defaultPaymentMethod == null) {
            defaultPaymentMethod = viewState.selectedPaymentMethod
        }
    }

    /**
     * A failed lookup is logged and yields an empty list, so checkout still loads with country
     * methods only.
     */
    internal suspend fun getSavedPaymentMethods(): List<ViewPaymentMethod> {
        return getSavedPaymentMethodsUseCase()
            .getOrLog(message = "Failed to get the saved payment methods")
            ?.map { viewPaymentMethodMapper.mapFromDomain(it) }.orEmpty()
    }

    internal fun getCountryPaymentMethods(): List<ViewPaymentMethod> {
        // Types the mapper can't turn into a view method are dropped.
        return getAvailablePaymentMethods().mapNotNull {
            viewPaymentMethodMapper.mapFromType(it)
        }
    }

    /**
     * Keeps the current save choice when the method is null or storable; a non-storable method
     * forces savePaymentMethod to false.
     */
    fun selectPaymentMethod(paymentMethod: ViewPaymentMethod?) {
        viewState = viewState.copy(
            selectedPaymentMethod = paymentMethod,
            savePaymentMethod = if (paymentMethod?.isStorable != false) {
                viewState.savePaymentMethod
            } else {
                false
            },
        )
    }

    fun hasPurchase() = viewState.purchase != null

    /**
     * The card is stored first so that selectPaymentMethod receives it from the updated state.
     */
    fun setTemporaryCard(temporaryCard: ViewPaymentMethod.TemporaryCard) {
        viewState = viewState.copy(temporaryCard = temporaryCard)
        selectPaymentMethod(viewState.temporaryCard)
    }

    val contactEmail: String get() = getContactEmailUseCase()

    fun onSavePaymentMethodChange(savePaymentMethod: Boolean) {
        viewState = viewState.copy(savePaymentMethod = savePaymentMethod)
    }

    /**
     * Runs on ioDispatcher. Every exit that goes through error() or emitError() also clears the
     * payment loading state.
     */
    fun beginPayment() {
        viewModelScope.launch(ioDispatcher) {
            Timber.tag(PAYMENT_PROCESS_TAG).i("Processing payment...")
            setPaymentLoading(PaymentLoadingState.PreparingPayment)

            val isFreePurchase = viewState.purchase?.isFree == true

            when {
                isFreePurchase -> Timber.tag(PAYMENT_PROCESS_TAG).i("Payment is free!")
                viewState.selectedPaymentMethod == null -> {
                    Timber.tag(PAYMENT_PROCESS_TAG).i("Missing payment method")
                    error(PaymentErrorEvent.MissingPaymentMethod)
                    return@launch
                }

                else -> Timber.tag(PAYMENT_PROCESS_TAG).i("Selected payment method: ${viewState.selectedPaymentMethod}")
            }

            // The purchase id is a string in view state; a value that doesn't parse to Int ends
            // the payment here with no event.
            val purchaseId = viewState.purchase?.id?.toIntOrNull()
            val paymentMethod = viewState.selectedPaymentMethod

            if (purchaseId == null || paymentMethod == null) return@launch
            val selectedPaymentMethod = viewPaymentMethodMapper.mapToDomain(paymentMethod)

            // Free purchases and PayPal methods with an id are only validated, then continue to
            // payPurchase below. A PayPal method without an id asks the UI to run the PayPal flow
            // after validation. Every other method goes through Stripe.
            val validationResult = when {
                isFreePurchase -> validatePurchase(purchaseId, selectedPaymentMethod)
                paymentMethod is ViewPaymentMethod.PayPal && paymentMethod.id != null ->
                    validatePurchase(purchaseId, selectedPaymentMethod)

                paymentMethod is ViewPaymentMethod.PayPal && paymentMethod.id == null -> {
                    val result = validatePurchase(purchaseId, selectedPaymentMethod).onSuccess {
                        event(
                            PaymentStateEvent.PayWithPayPal(
                                saveCard = viewState.savePaymentMethod,
                                purchaseId,
                            )
                        )
                    }
                    result.onFailure {
                        emitError(it)
                    }
                    return@launch
                }

                else -> {
                    // The Stripe path needs the intent's client secret, the amount and the
                    // currency; if any is missing it logs the gap and emits GenericError.
                    val paymentIntent = viewState.paymentIntent
                    if (paymentIntent?.clientSecret == null) {
                        Timber.tag(PAYMENT_PROCESS_TAG).e("Missing payment intent client secret")
                        error(PaymentErrorEvent.GenericError)
                        return@launch
                    }

                    val amount = viewState.purchase?.amount
                    if (amount == null) {
                        Timber.tag(PAYMENT_PROCESS_TAG).e("Missing purchase amount")
                        error(PaymentErrorEvent.GenericError)
                        return@launch
                    }

                    val currency = viewState.purchase?.currency
                    if (currency == null) {
                        Timber.tag(PAYMENT_PROCESS_TAG).e("Missing purchase currency")
                        error(PaymentErrorEvent.GenericError)
                        return@launch
                    }

                    // Example: a purchase with a subscription order stores the card even when
                    // savePaymentMethod is false.
                    val storeCard = shouldStoreCard(paymentMethod)

                    finalizeStripePaymentIntent(
                        paymentIntentId = paymentIntent.id,
                        storeCard = storeCard,
                        amount = amount,
                        paymentMethod = selectedPaymentMethod
                    ).onSuccess {
                        // The server-side intent is finalized first, and only then does the UI get
                        // the client secret it needs to confirm the payment with Stripe.
                        event(
                            PaymentStateEvent.PayWithStripe(
                                clientSecret = paymentIntent.clientSecret,
                                amount = amount,
                                currency = currency,
                                paymentMethod = paymentMethod,
                                savePaymentMethod = viewState.savePaymentMethod
                            )
                        )
                    }.onFailure {
                        Timber.tag(PAYMENT_PROCESS_TAG).e(it, "Failed to finalize stripe payment intent")
                        emitError(it)
                    }
                    return@launch
                }
            }

            // Validation, then payment, then a wait for the outcome. A failed payPurchase also
            // requests a new payment intent, so a retry can run with a fresh one.
            validationResult
                .onSuccess {
                    payPurchase(purchaseId, selectedPaymentMethod)
                        .onSuccess { awaitPaymentCompletion(it) }
                        .onFailure {
                            emitError(it)
                            regeneratePaymentIntent()
                        }
                }
                .onFailure {
                    emitError(it)
                }
        }
    }

    /**
     * Switches the loading state to ProcessingPayment while the result is awaited, using the raw
     * purchase and the selected method's type.
     */
    internal suspend fun awaitPaymentCompletion(purchaseTimer: PurchaseTimer) {
        setPaymentLoading(PaymentLoadingState.ProcessingPayment)
        awaitPaymentResult(
            purchaseTimer,
            viewState.rawPurchaseData,
            viewPaymentMethodMapper.mapToType(viewState.selectedPaymentMethod)
        ).onSuccess {
            // Any event other than PurchaseComplete counts as a failure: a new intent is requested
            // and then GenericError is emitted.
            if (it == PurchaseEvent.PurchaseComplete) {
                paymentStateEvents.emit(PaymentStateEvent.PurchaseCompleted)
            } else {
                // Payment not completed: refresh the payment intent and show an error
                regeneratePaymentIntent()
                error(PaymentErrorEvent.GenericError)
            }
        }.onFailure {
            Timber.tag(PAYMENT_PROCESS_TAG).e(it)
            emitError(it)
        }
    }

    /**
     * On success, stores the new intent and sends its client secret to the UI. On failure, tracks
     * and logs the exception, then emits GenericError.
     */
    internal suspend fun regeneratePaymentIntent() {
        Timber.tag(PAYMENT_PROCESS_TAG).w("Regenerating payment intent")
        val paymentIntent: StripePaymentIntent? = createStripePaymentIntent().getOrElse {
            trackEvent(ErrorEvent.ExceptionThrown(it))
            Timber.tag(PAYMENT_PROCESS_TAG).e(it, "Failed to regenerate payment intent")
            null
        }

        paymentIntent?.let { safePaymentIntent ->
            viewState = viewState.copy(
                paymentIntent = safePaymentIntent
            )
            paymentStateEvents.emit(PaymentStateEvent.PaymentIntentUpdated(safePaymentIntent.clientSecret))
        } ?: error(PaymentErrorEvent.GenericError)
    }

    /**
     * Passing null clears the payment loading indicator.
     */
    fun setPaymentLoading(paymentLoading: PaymentLoadingState?) {
        viewState = viewState.copy(paymentLoading = paymentLoading)
    }

    fun ongoingOperationInSheet(ongoingOperationInSheet: Boolean) {
        this.ongoingOperationInSheet = ongoingOperationInSheet
    }

    /**
     * Storing is required for subscriptions; otherwise it needs both a storable method and the
     * user's save choice.
     */
    private fun shouldStoreCard(paymentMethod: ViewPaymentMethod): Boolean {
        return containsAnySubscription() || (paymentMethod.isStorable && viewState.savePaymentMethod)
    }

    private fun containsAnySubscription(): Boolean {
        // Comparing with true turns a missing purchase or missing order list into false.
        return viewState.purchase?.orders?.any { it.productType == OrderType.SUBSCRIPTION } == true
    }

    private suspend fun event(event: PaymentStateEvent) {
        paymentStateEvents.emit(event)
    }

    /**
     * Resets payment loading after emitting, so the UI stops showing progress once an error
     * arrives.
     */
    private suspend fun error(event: PaymentErrorEvent) {
        paymentErrorEvents.emit(event)
        setPaymentLoading(null)
    }

    /**
     * Every exception is tracked first. A BackendException with errors shows only its first error;
     * one with an empty error list falls through to GenericError. A StripeException maps to
     * CardError.
     */
    internal suspend fun emitError(exception: Throwable) {
        trackEvent(ErrorEvent.ExceptionThrown(exception))
        when {
            exception is BackendException && exception.errors.isNotEmpty() -> {
                error(PaymentErrorEvent.ApiError(exception.errors.first()))
            }

            exception is StripeException -> {
                error(PaymentErrorEvent.CardError)
            }

            else -> {
                error(PaymentErrorEvent.GenericError)
            }
        }
    }

    private fun loading(isLoading: Boolean) {
        viewState = viewState.copy(isLoading = isLoading)
    }

    //TRACK
    fun trackFirstScreenLoading() {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                CheckoutEvent.ViewNewBasket(
                    rewardsAvailable = viewState.usableRewards.isNotEmpty()
                )
            )
            viewState.purchase?.orders?.forEach { order ->
                trackEvent(CheckoutEvent.OrderPayment(orderId = order.id))
            }
            viewState = viewState.copy(
                screenOpeningTracked = true
            )
        }
    }

    fun trackPaymentButtonTapped() {
        // Sends the selected method's payment type, which is null when nothing is selected.
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                CheckoutEvent.PaymentButtonTapped(
                    paymentMethodType = viewState.selectedPaymentMethod.toPaymentMethodType()
                ))
        }
    }

    /**
     * A null origin screen sends nothing.
     */
    fun trackPreviousScreen(originScreen: String?) {
        viewModelScope.launch(ioDispatcher) {
            originScreen?.let { trackScreen(it) }
        }
    }

    fun trackErrorMessageThrown(message: String) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(ErrorEvent.ErrorMessageThrown(
                errorMessage = message
            ))
        }
    }

    /**
     * Both card variants report CARD, and PayPal reports BRAINTREE.
     */
    private fun ViewPaymentMethod?.toPaymentMethodType(): PaymentMethodType? = when (this) {
        is ViewPaymentMethod.Card -> PaymentMethodType.CARD
        is ViewPaymentMethod.TemporaryCard -> PaymentMethodType.CARD
        is ViewPaymentMethod.GooglePay -> PaymentMethodType.ANDROID_PAY
        is ViewPaymentMethod.PayPal -> PaymentMethodType.BRAINTREE
        is ViewPaymentMethod.IDeal -> PaymentMethodType.IDEAL
        is ViewPaymentMethod.Bancontact -> PaymentMethodType.BANCONTACT
        null -> null
    }

    /**
     * Next steps the UI must carry out: PayWithPayPal, PayWithStripe, PurchaseCompleted and
     * PaymentIntentUpdated.
     */
    sealed interface PaymentStateEvent {
        data class PayWithPayPal(val saveCard: Boolean, val purchaseId: Int) :
            PaymentStateEvent

        data class PayWithStripe(
            val clientSecret: String,
            val amount: Int,
            val currency: String,
            val paymentMethod: ViewPaymentMethod,
            val savePaymentMethod: Boolean,
        ) : PaymentStateEvent

        data object PurchaseCompleted : PaymentStateEvent
        data class PaymentIntentUpdated(val clientSecret: String) : PaymentStateEvent
    }

    /**
     * ApiError carries the first backend error; the other cases hold no data.
     */
    sealed interface PaymentErrorEvent {
        data object CardError : PaymentErrorEvent
        data object GenericError : PaymentErrorEvent
        data object MissingPaymentMethod : PaymentErrorEvent
        data class ApiError(val backendError: BackendError) : PaymentErrorEvent
    }

    /**
     * Starts with isLoading true and screenOpeningTracked null; fetchPurchase turns null into
     * false, and trackFirstScreenLoading sets it to true.
     */
    data class PurchaseState(
        val purchase: ViewCheckoutPurchase? = null,
        val claimedRewards: List<LoyaltyReward> = emptyList(),
        val usableRewards: List<LoyaltyReward> = emptyList(),
        val isLoyaltyMember: Boolean = false,
        val isLoading: Boolean = true,
        val error: Throwable? = null,
        val selectedPaymentMethod: ViewPaymentMethod? = null,
        val availablePaymentMethods: List<ViewPaymentMethod> = emptyList(),
        val temporaryCard: ViewPaymentMethod? = null,
        val savePaymentMethod: Boolean = false,
        val paymentLoading: PaymentLoadingState? = null,
        val paymentIntent: StripePaymentIntent? = null,
        val rawPurchaseData: DomainPurchaseState? = null,
        val screenOpeningTracked: Boolean? = null,
    )
}
