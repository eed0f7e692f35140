/*
 * Drives the checkout basket screen by turning a `CheckoutViewModel.PurchaseState` into a
 * `BasketState`, held in Compose state and exposed as `viewState`. `fetchBasket` refreshes the
 * login flag, then copies purchase data, then applies any error. That order matters because an
 * error resets the state built by the earlier steps. `showPaymentSheet` validates the purchase on
 * the IO dispatcher. On success it emits a one-shot navigation event, and on failure it stores a
 * validation alert that `clearError` dismisses. The other methods send tracking events built from
 * the current orders, read the checkout-iteration flag into a `StateFlow`, or clear the basket.
 */
package com.ralnoria.presentation.checkout.basket

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.basket.PAYMENT_PROCESS_TAG
import com.ralnoria.basket.model.error.PurchaseError
import com.ralnoria.basket.usecase.ClearBasket
import com.ralnoria.basket.usecase.GetPurchase
import com.ralnoria.basket.usecase.HasGuestUser
import com.ralnoria.basket.usecase.ValidatePurchase
import com.ralnoria.models.error.BackendException
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.preferences.usecase.GetShowCheckoutNewsletter
import com.ralnoria.preferences.usecase.GetShowCheckoutTerms
import com.ralnoria.presentation.checkout.CheckoutViewModel
import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder
import com.ralnoria.presentation.checkout.basket.model.mapper.ViewCheckoutOrderMapper
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount
import com.ralnoria.tracking.CheckoutModuleEdited
import com.ralnoria.tracking.model.CheckoutEvent
import com.ralnoria.tracking.model.ErrorEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.tracking.usecase.TrackScreen
import com.ralnoria.usecases.auth.IsUserLoggedIn
import com.ralnoria.usecases.remote_configuration.feature_flags.GetCheckoutIterationFeatureFlag
import com.ralnoria.utils.getErrorMessage

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

class BasketViewModel @Inject constructor(
    private val isUserLoggedIn: IsUserLoggedIn,
    private val hasGuestUser: HasGuestUser,
    private val viewCheckoutOrderMapper: ViewCheckoutOrderMapper,
    private val getShowCheckoutTerms: GetShowCheckoutTerms,
    private val getShowCheckoutNewsletter: GetShowCheckoutNewsletter,
    private val validatePurchase: ValidatePurchase,
    private val ioDispatcher: CoroutineDispatcher,
    private val trackEvent: TrackEvent,
    val trackScreen: TrackScreen,
    private val clearBasket: ClearBasket,
    private val getMultiOrderDiscount: GetMultiOrderDiscount,
    private val getCheckoutIterationFeatureFlagUseCase: GetCheckoutIterationFeatureFlag,
    private val priceFormatter: PriceFormatter,
) : ViewModel() {

    /**
     * One-shot events sent through `validationEvents`, emitted only after a purchase passes
     * validation.
     */
    sealed interface BasketEvent {
        data object NavigateToPaymentSheet : BasketEvent
    }

    /**
     * Alert kinds held in `alertError`. `ValidationError` title and message are empty strings when
     * the failure carries no `PurchaseError`.
     */
    sealed interface ViewBasketError {
        data object GenericError : ViewBasketError
        data class ValidationError(val title: String, val message: String) : ViewBasketError
    }

    /**
     * `isLoading` defaults to true, so a fresh state reads as loading until `fetchBasket` gets a
     * non-loading `PurchaseState`. `totalLoyaltyPoints` stays null for non-members.
     */
    data class BasketState(
        val purchaseId: Int? = null,
        val isLoggedIn: Boolean = false,
        val orders: List<ViewCheckoutOrder> = emptyList(),
        val hasAvailableVouchers: Boolean = false,
        val isOptedIn: Boolean = false,
        val formattedPrice: String? = null,
        val formattedPreDiscountPrice: String? = null,
        val totalLoyaltyPoints: Int? = null,
        val showMarketingPreferences: Boolean = false,
        val showMarketingTerms: Boolean = false,
        val alertError: ViewBasketError? = null,
        val isLoading: Boolean = true,
        val isValidatingPurchase: Boolean = false,
        val formattedMultiOrderPrice: String? = null,
    )

    /**
     * Only this class writes it, and every update replaces the whole state through `copy`, so
     * Compose sees each change.
     */
    var viewState by mutableStateOf(BasketState())
        private set

    /**
     * Stays false until `fetchFeatureFlag` finishes.
     */
    private val _isCheckoutIterationEnabled = MutableStateFlow(false)
    val isCheckoutIterationEnabled: StateFlow<Boolean> = _isCheckoutIterationEnabled.asStateFlow()

    /**
     * Only `showPaymentSheet` emits here.
     */
    val validationEvents by singleShotEvent<BasketEvent>()

    suspend fun fetchBasket(purchaseState: CheckoutViewModel.PurchaseState) {
        // While loading, only `isLoading` is set, and the rest of the previous basket state is
        // kept as it was.
        if (purchaseState.isLoading) {
            viewState = viewState.copy(isLoading = true)
            return
        }

        // `handleError` runs last because on an error it resets everything except `isLoggedIn`,
        // which this call has just refreshed.
        fetchUserSession()
        handlePurchase(purchaseState)
        handleError(purchaseState.error)
    }

    /**
     * A guest user counts as logged in, so the flag is true if either check passes.
     */
    private fun fetchUserSession() {
        viewState = viewState.copy(
            isLoggedIn = isUserLoggedIn() || hasGuestUser()
        )
    }

    fun fetchFeatureFlag() {
        viewModelScope.launch(ioDispatcher) {
            // `update` runs the use case inside its lambda. A failed lookup gives a null result,
            // and `== true` turns that into false.
            _isCheckoutIterationEnabled.update {
                // A failed lookup counts as the flag being off
                val result = getCheckoutIterationFeatureFlagUseCase().getOrNull()
                (result as RemoteFeatureFlag.Default?)?.isVariant() == true
            }
        }
    }

    /**
     * Keeps only the login flag and marks loading done, dropping orders, prices, purchase id and
     * any alert.
     */
    private fun resetStateOnMissingPurchase() {
        viewState = BasketState(isLoggedIn = viewState.isLoggedIn, isLoading = false)
    }

    /**
     * With no purchase, only `isLoading` changes, and purchase fields from an earlier fetch
     * remain.
     */
    private fun handlePurchase(purchaseState: CheckoutViewModel.PurchaseState) {
        purchaseState.purchase?.let { purchase ->
            val multiOrderPrice =
                getMultiOrderDiscount()?.let { priceFormatter.formatPrice(it.toDouble()) }

            viewState = viewState.copy(
                purchaseId = purchase.id?.toIntOrNull(),
                orders = purchase.orders.map { viewCheckoutOrderMapper.mapFromDomain(it) },
                formattedPrice = purchase.formattedPrice,
                formattedPreDiscountPrice = purchase.formattedPricePreDiscount,
                totalLoyaltyPoints = purchase.totalLoyaltyPoints.takeIf { purchaseState.isLoyaltyMember },
                showMarketingPreferences = getShowCheckoutNewsletter(),
                showMarketingTerms = getShowCheckoutTerms(),
                hasAvailableVouchers = purchaseState.usableRewards.isNotEmpty(),
                formattedMultiOrderPrice = multiOrderPrice,
            )
        }

        // Applied whether or not a purchase was present.
        viewState = viewState.copy(isLoading = false)
    }

    private fun handleError(error: Throwable?) {
        // Any error, including a missing ongoing purchase, wipes the purchase data that
        // `handlePurchase` just set.
        if (error != null) resetStateOnMissingPurchase()

        viewState = viewState.copy(
            alertError = error?.let {
                // A missing ongoing purchase shows an empty basket with no alert, and every other
                // error shows `GenericError`. A null error sets `alertError` to null, which clears
                // any earlier alert.
                when (error) {
                    is GetPurchase.NoOngoingPurchaseException -> null

                    else -> ViewBasketError.GenericError
                }
            },
        )
    }

    fun showPaymentSheet() {
        viewModelScope.launch(ioDispatcher) {
            // Without a purchase id the coroutine ends before `isValidatingPurchase` is touched.
            val purchaseId = viewState.purchaseId ?: return@launch
            // Set before the validation call and cleared after both branches, so the flag covers
            // the whole request.
            viewState = viewState.copy(isValidatingPurchase = true)
            validatePurchase(purchaseId)
                .onSuccess {
                    Timber.tag(PAYMENT_PROCESS_TAG)
                        .i("Purchase is valid. Proceeding to the payment sheet.")
                    validationEvents.emit(BasketEvent.NavigateToPaymentSheet)
                }
                .onFailure { error ->
                    Timber.tag(PAYMENT_PROCESS_TAG).e(error, "There is something wrong with the purchase")
                    // Takes the first backend error only if it is a `PurchaseError`. Any other
                    // failure yields an alert with empty title and message.
                    val apiError = (error as? BackendException)?.errors?.firstOrNull() as? PurchaseError
                    viewState = viewState.copy(
                        alertError = ViewBasketError.ValidationError(
                            title = apiError?.title.orEmpty(),
                            message = apiError?.detail.orEmpty(),
                        )
                    )
                    // The failure is tracked after the alert is stored, using the message derived
                    // from the throwable.
                    trackEvent(ErrorEvent.ErrorMessageThrown(errorMessage = error.getErrorMessage()))
                }
            // Runs after success as well as failure.
            viewState = viewState.copy(isValidatingPurchase = false)
        }
    }

    fun clearError() {
        viewState = viewState.copy(alertError = null)
    }

    fun toggleMarketingPreferencesOptIn() {
        // Only flips the local flag, and nothing in this class sends it anywhere.
        viewState = viewState.copy(isOptedIn = !viewState.isOptedIn)
    }

    /**
     * Sends the same event as `trackStartMultiOrder` but with the banner origin, and it also fires
     * when the basket has no orders.
     */
    fun trackSendAnother() {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                CheckoutEvent.StartMultiOrder(
                    basketLength = viewState.orders.size,
                    viewOrigin = ViewOrigin.BasketBanner.value
                )
            )
        }
    }

    fun trackStartMultiOrder() {
        // Nothing is tracked for an empty basket.
        if (viewState.orders.isEmpty()) return
        viewModelScope.launch(ioDispatcher) {
            // The basket size is read when the coroutine runs, so it reflects the state at that
            // moment.
            trackEvent(
                CheckoutEvent.StartMultiOrder(
                    basketLength = viewState.orders.size,
                    viewOrigin = ViewOrigin.BasketBackButton.value
                )
            )
        }
    }

    /**
     * Passes the caller's origin string through unchanged.
     */
    fun trackDiscountOrVoucher(viewOrigin: String) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                CheckoutEvent.AddPaymentDeductionMethod(viewOrigin = viewOrigin)
            )
        }
    }

    fun trackEditGreetingCardCheckout(moduleEdited: CheckoutModuleEdited, orderId: Int) {
        viewModelScope.launch(ioDispatcher) {
            // An order id not found in the basket gives a null order, which is tracked as empty.
            val order = viewState.orders.firstOrNull { it.id == orderId }
            // `GiftCard` edits check the gift card name, and any other module checks the gift
            // message.
            val textOrContent = if (moduleEdited == CheckoutModuleEdited.GiftCard) {
                order?.giftCardName
            } else {
                order?.giftMessage
            }

            trackEvent(
                CheckoutEvent.EditGreetingCardCheckout(
                    checkoutModuleEdited = moduleEdited,
                    isEmptyState = textOrContent.isNullOrEmpty(),
                    orderId = orderId
                )
            )
        }
    }

    /**
     * Runs in the background, and `viewState` is left unchanged here.
     */
    fun clearPurchase() {
        viewModelScope.launch(ioDispatcher) {
            clearBasket()
        }
    }
}
