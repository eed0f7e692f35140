/*
 * Backs the basket screen by keeping one footer view state in a StateFlow and reading orders,
 * prices and flags from the shared Basket object and BWPreferences. Methods change the footer by
 * copying the current state inside update, so each change touches only its own fields. Use cases
 * and Heap tracking run in viewModelScope coroutines, most on the IO dispatcher. Optional onFinish
 * callbacks are switched to the main dispatcher once the work returns. Google Pay setup and card
 * selection go to the payment library, with the charge taken from the basket total.
 */
package com.ralnoria.ui.basket

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.R
import com.ralnoria.basket.usecase.GetPurchase
import com.ralnoria.basket.usecase.RemoveCode
import com.ralnoria.basket.usecase.UpdatePendingPurchase
import com.ralnoria.common.BWPreferences
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.preferences.usecase.GetOptInEmailPreference
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper
import com.ralnoria.presentation.checkout.CheckoutFooterState
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.event.HeapOrderConfirmationEvent
import com.ralnoria.presentation.heap.event.HeapOrderPaymentEvent
import com.ralnoria.presentation.heap.event.HeapPaymentButtonEvent
import com.ralnoria.presentation.heap.event.HeapPaymentEvent
import com.ralnoria.presentation.heap.event.HeapPurchaseConfirmationEvent
import com.ralnoria.presentation.heap.event.HeapPurchaseResultEvent
import com.ralnoria.presentation.heap.event.HeapStartMultiOrderEvent
import com.ralnoria.presentation.heap.event.HeapViewBasketEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.libraries.payment.PaymentLibrary
import com.ralnoria.presentation.libraries.payment.model.GooglePayResult
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.orders.ClearOrders
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent
import com.ralnoria.usecases.remote_configuration.feature_flags.GetPriceChecksumFeatureFlag
import com.ralnoria.usecases.shipping.GetShippingOption
import com.ralnoria.utils.toPenniesFromPrice
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Built by injection. mainDispatcher runs callbacks and ioDispatcher runs use cases and tracking.
 * featureDescription is only read during construction and is not kept as a field.
 */
class BasketViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val clearOrdersUseCase: ClearOrders,
    private val getShippingOptionUseCase: GetShippingOption,
    private val legacyShippingOptionMapper: LegacyShippingOptionMapper,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val paymentLibrary: PaymentLibrary,
    featureDescription: FeatureDescription,
    private val trackRemoteConfigurationEvent: TrackRemoteConfigurationEvent,
    private val updatePendingPurchase: UpdatePendingPurchase,
    private val getPriceChecksumFeatureFlag: GetPriceChecksumFeatureFlag,
    private val getPurchase: GetPurchase,
    private val removeCode: RemoveCode,
    private val getOptInEmailPreference: GetOptInEmailPreference,
    private val priceFormatter: PriceFormatter,
    private val getMultiOrderDiscount: GetMultiOrderDiscount
) : ViewModel() {

    /**
     * Only this class writes here. Writes go through update, which retries the copy if another
     * coroutine changed the value meanwhile, so concurrent field changes are not lost.
     */
    private val _viewState = MutableStateFlow(BasketViewState())

    /**
     * Sets only the two footer labels. All other footer fields keep the CheckoutFooterState
     * defaults until a method below sets them.
     */
    data class BasketViewState(
        val footerState: CheckoutFooterState = CheckoutFooterState(
            nextLabel = R.string.checkout_price_footer_buy,
            multiOrderLabel = R.string.checkout_price_footer_multiorder_or_add_another,
        )
    )

    /**
     * Collection of the upstream stops 5 seconds after the last subscriber leaves. Writes made
     * while nobody collects still land in _viewState and are seen when collection resumes.
     */
    val viewState = _viewState.asStateFlow().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), BasketViewState())

    /**
     * Read once when the view model is created, so a later flag change is not seen by this
     * instance.
     */
    val areStandardGiftCardsEnabled = featureDescription.isEnabled(Feature.STANDARD_GIFT_CARDS)

    /**
     * Both gift card helpers pass the same construction-time flag, so the order decides based on
     * it.
     */
    fun hasGiftCard(order: BasketOrder) = order.hasGiftCard(areStandardGiftCardsEnabled)
    fun getGiftCardImageUrl(order: BasketOrder) = order.getGiftCardImageUrl(areStandardGiftCardsEnabled)

    /**
     * Looks up the domain option, then converts it to the legacy model. A null delivery date or
     * country is passed through unchanged.
     */
    fun getShippingOption(shippingOptionId: Int, deliveryDate: Date?, countryId: Int?) =
        legacyShippingOptionMapper.mapFromDomain(getShippingOptionUseCase.invoke(shippingOptionId, deliveryDate, countryId))

    fun updateShippingOptionOnOrder(localOrderId: String, shippingOptionId: Int, deliveryDate: Date?) {
        // An id not found in the basket makes this a silent no-op.
        val order = Basket.getOrder(localOrderId) ?: return
        // The country comes from the order's recipient, not from a caller argument as in
        // getShippingOption.
        val shippingOption = legacyShippingOptionMapper.mapFromDomain(
            getShippingOptionUseCase.invoke(
                shippingOptionId,
                deliveryDate,
                order.recipient.getmShippingCountryId().toInt()
            )
        )
        Basket.updateShippingOptionOnOrder(order.localId, shippingOption)
    }

    fun updateDeliveryDateOnOrder(localOrderId: String, deliveryDate: Date?) {
        // A null date leaves the order's existing date untouched.
        if (deliveryDate == null) return
        val order = Basket.getOrder(localOrderId) ?: return
        Basket.updateDateOnOrder(order.localId, deliveryDate)
    }

    fun fetchPurchaseState(onFinish: (() -> Unit)? = null) {
        viewModelScope.launch {
            // A failure is only logged. The screen then keeps whatever values Basket already
            // holds, and the callback still runs.
            getPurchase.invoke().onFailure { error ->
                Timber.e(error, "Error fetching purchase state. Local basket values will be used.")
            }

            onFinish?.let { callback ->
                withContext(mainDispatcher) { callback() }
            }
        }
    }

    fun fetchFeatureFlags() {
        viewModelScope.launch {
            // The footer shows loyalty only when a non-null membership ID comes back.
            val membershipId = getLoyaltyMembershipId.invoke().getOrLog("Failed to fetch membership ID")
            val isLoyaltyEnabled = membershipId != null
            _viewState.update {
                it.copy(footerState = it.footerState.copy(displayLoyalty = isLoyaltyEnabled))
            }
        }
    }

    fun setPayEnabled(enabled: Boolean) {
        _viewState.update {
            it.copy(footerState = it.footerState.copy(nextEnabled = enabled))
        }
    }

    fun displayGooglePay() {
        _viewState.update {
            it.copy(footerState = it.footerState.copy(displayGooglePay = true))
        }
    }

    fun setMultiorderVisibility(visible: Boolean) {
        // The value becomes null when visible is false or there is no discount. For example,
        // visible true and a discount of 5 gives formatPrice(5.0).
        val multiOrderDiscount = getMultiOrderDiscount.invoke()?.toDouble()?.takeIf { visible }?.let { formatPrice(it) }
        _viewState.update {
            it.copy(footerState = it.footerState.copy(multiOrderDiscountFormatted = multiOrderDiscount))
        }
    }

    fun removeDiscountCode(onFinish: (() -> Unit)? = null) {
        viewModelScope.launch(ioDispatcher) {
            // The stored code is read on the IO dispatcher, and onFinish runs only after
            // removeCode has returned.
            val code = BWPreferences.getDiscountCode()
            removeCode(code)
            withContext(mainDispatcher) {
                onFinish?.invoke()
            }
        }
    }

    fun refreshPurchase(onFinish: (() -> Unit)? = null) {
        viewModelScope.launch(ioDispatcher) {
            // onFinish waits for the pending purchase update to return before running on the main
            // dispatcher.
            updatePendingPurchase.invoke()

            withContext(mainDispatcher) {
                onFinish?.invoke()
            }
        }
    }

    fun refreshPrices(checkCredit: Boolean = true) {
        viewModelScope.launch {
            // Only a resumed pending order without loyalty points is re-fetched before pricing
            if (Basket.totalLoyaltyPoints <= 0 && Basket.resumingPendingOrder) {
                getPurchase.invoke().onFailure { error ->
                    Timber.e(error, "Error fetching purchase state")
                }
            }

            // Totals are read after the optional re-fetch so they include its result. checkCredit
            // decides whether credit is applied to the total.
            val totalPrice = Basket.getTotalPrice(checkCredit)
            val originalTotalPrice = Basket.getOriginalTotalPrice()
            _viewState.update {
                it.copy(
                    footerState = it.footerState.copy(
                        formattedOriginalPrice = formatPrice(originalTotalPrice),
                        formattedPrice = formatPrice(totalPrice),
                        totalLoyaltyPoints = Basket.totalLoyaltyPoints
                    )
                )
            }
        }
    }

    /**
     * Any Number is widened to Double first. For example, an Int of 5 is formatted as 5.0.
     */
    fun formatPrice(price: Number) = priceFormatter.formatPrice(price.toDouble())

    fun trackOrderPayment(order: BasketOrder) {
        // Fire-and-forget: nothing waits for the event, and nothing here handles a tracking error.
        viewModelScope.launch(ioDispatcher) {
            heapTracker.track(
                HeapOrderPaymentEvent(
                    heapStateHelper = heapStateHelper,
                    order = order
                )
            )
        }
    }

    fun trackSendAnother() {
        viewModelScope.launch(ioDispatcher) {
            // The remote configuration event is sent before the Heap multi-order event within the
            // same coroutine.
            trackRemoteConfigurationEvent(RemoteConfigurationEvent.ClickSendAgainAndSave)

            heapTracker.track(
                HeapStartMultiOrderEvent(
                    viewOrigin = ViewOrigin.BasketBanner.value
                )
            )
        }
    }

    fun trackPayment() {
        viewModelScope.launch(ioDispatcher) {
            // rewardsAvailable is read when the coroutine runs on IO, not at the moment
            // trackPayment is called.
            heapTracker.track(
                HeapPaymentEvent(
                    heapStateHelper = heapStateHelper,
                    rewardsAvailable = Basket.areRewardsAvaialble
                )
            )
        }
    }

    fun trackViewBasket() {
        viewModelScope.launch(ioDispatcher) {
            // Like trackPayment, this takes the rewards flag from Basket when the coroutine runs.
            heapTracker.track(
                HeapViewBasketEvent(
                    heapStateHelper = heapStateHelper,
                    rewardsAvailable = Basket.areRewardsAvaialble
                )
            )
        }
    }

    fun trackOrderConfirmation(order: BasketOrder) {
        viewModelScope.launch(ioDispatcher) {
            // The order object is captured as passed, so later basket edits made to it are not
            // copied out first.
            heapTracker.track(HeapOrderConfirmationEvent(heapStateHelper, order))
        }
    }

    fun trackPurchaseConfirmation() {
        viewModelScope.launch(ioDispatcher) {
            heapTracker.track(HeapPurchaseConfirmationEvent(heapStateHelper))
        }
    }

    fun trackPaymentButtonClicked() {
        viewModelScope.launch(ioDispatcher) {
            heapTracker.track(HeapPaymentButtonEvent(heapStateHelper))
        }
    }

    /**
     * The success flag is sent as received, for both outcomes.
     */
    fun trackPurchaseResult(isSuccessful: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            heapTracker.track(HeapPurchaseResultEvent(heapStateHelper, isSuccessful))
        }
    }

    fun clearOrders() {
        // No callback is offered, so callers cannot tell when clearing has finished.
        viewModelScope.launch(ioDispatcher) {
            clearOrdersUseCase()
        }
    }

    fun setupGooglePay(
        activity: ComponentActivity,
        onGooglePayReady: (isReady: Boolean) -> Unit,
        onGooglePayResult: (GooglePayResult) -> Unit
    ) {
        // The activity and both callbacks are handed to the payment library unchanged.
        paymentLibrary.setupGooglePay(activity, onGooglePayReady, onGooglePayResult)
    }

    fun selectGooglePayCard() {
        // The charge uses the stored shipping country's currency. The basket total with default
        // arguments is converted to pennies and narrowed to Int, so 12.34 becomes 1234.
        paymentLibrary.selectGooglePayCard(
            currencyCode = BWPreferences.getShippingCountry().currencyCode,
            priceInPence = Basket.getTotalPrice().toPenniesFromPrice().toInt()
        )
    }

    fun checkPriceChecksumFeatureFlag(onFinish: (() -> Unit)? = null) {
        viewModelScope.launch(ioDispatcher) {
            val result = getPriceChecksumFeatureFlag.invoke()
            result.onFailure { error ->
                Timber.e(error, "Error fetching price checksum flag")
            }

            // The tolerance changes only when the flag fetch succeeds and reports the variant.
            // Otherwise the previous Basket.priceChecksumTolerance stays, and onFinish still runs.
            result.getOrNull()?.let {
                if (it.isVariant()) {
                    Basket.priceChecksumTolerance = it.tolerance
                }
            }

            withContext(mainDispatcher) {
                onFinish?.invoke()
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and returns the use case result directly.
     */
    fun fetchOptInEmailPreference(): EmailPreference = getOptInEmailPreference()
}
