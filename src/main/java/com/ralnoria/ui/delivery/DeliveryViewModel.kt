/*
 * Backs the delivery options screen by keeping one DeliveryScreenState in LiveData, reading and
 * editing orders in the shared Basket, and sending analytics events. Screen state changes go
 * through updateState, which runs each change in a coroutine under a mutex, so every block starts
 * from the state the previous block left. Shipping option and date edits write to Basket directly
 * and leave viewState alone. addToBasket saves the last order remotely and reports the result
 * through a callback. The tracking methods launch coroutines and do not wait for them to finish.
 */
package com.ralnoria.ui.delivery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.R
import com.ralnoria.basket.usecase.AddOrderToPurchase
import com.ralnoria.basket.usecase.CreatePurchase
import com.ralnoria.flags.usecase.SetHasDisplayedMultiOrderDiscount
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.Product
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.basket.mapper.LegacyBasketMapper
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper
import com.ralnoria.presentation.common.dates.formatToYearMonthDay
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.event.HeapAddToBasketEvent
import com.ralnoria.presentation.heap.event.HeapDeliveryNotificationEvent
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.event.HeapGiftCardAddEvent
import com.ralnoria.presentation.heap.event.HeapGiftCardEditEvent
import com.ralnoria.presentation.heap.event.HeapGiftImageAddEvent
import com.ralnoria.presentation.heap.event.HeapGiftImageEditEvent
import com.ralnoria.presentation.heap.event.HeapGiftNoteTappedEvent
import com.ralnoria.presentation.heap.event.HeapOrderDetailsEvent
import com.ralnoria.presentation.heap.event.HeapShippingDateChangedEvent
import com.ralnoria.presentation.heap.event.HeapStartMultiOrderEvent
import com.ralnoria.presentation.heap.event.HeapTapReviewAndPayEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount
import com.ralnoria.tracking.model.CheckoutEvent
import com.ralnoria.tracking.model.ErrorEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.products.FetchAddons
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent
import com.ralnoria.usecases.remote_configuration.feature_flags.GetCheckoutIterationFeatureFlag
import com.ralnoria.usecases.remote_configuration.feature_flags.IsRewardsDoublePointsEnabled
import com.ralnoria.usecases.shipping.GetShippingOption
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * featureDescription is not kept as a field; it is read once, during construction, to set
 * areStandardGiftCardsEnabled.
 */
class DeliveryViewModel @Inject internal constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    featureDescription: FeatureDescription,
    private val fetchAddons: FetchAddons,
    private val legacyBasketMapper: LegacyBasketMapper,
    private val legacyBasketOrderMapper: LegacyBasketOrderMapper,
    private val legacyProductMapper: LegacyProductMapper,
    private val getShippingOptionUseCase: GetShippingOption,
    private val legacyShippingOptionMapper: LegacyShippingOptionMapper,
    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val trackRemoteConfigurationEvent: TrackRemoteConfigurationEvent,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    private val isNewCheckoutEnabledUseCase: IsNewCheckoutEnabled,
    private val createPurchase: CreatePurchase,
    private val addOrderToPurchase: AddOrderToPurchase,
    private val setHasDisplayedMultiOrderDiscount: SetHasDisplayedMultiOrderDiscount,
    private val trackEvent: TrackEvent,
    private val isRewardsDoublePointsEnabledUseCase: IsRewardsDoublePointsEnabled,
    private val getCheckoutIterationFeatureFlagUseCase: GetCheckoutIterationFeatureFlag,
    private val priceFormatter: PriceFormatter,
    private val getMultiOrderDiscount: GetMultiOrderDiscount,
) : ViewModel() {

    /**
     * updateState holds this lock for the whole block, including the block's suspending use case
     * calls, so a slow block delays every queued update.
     */
    private val mutex = Mutex()

    /**
     * Starts from a default DeliveryScreenState, so updateState has a value to copy unless null is
     * set from outside.
     */
    val viewState = MutableLiveData(DeliveryScreenState())

    @JvmField
    val areStandardGiftCardsEnabled: Boolean =
        featureDescription.isEnabled(Feature.STANDARD_GIFT_CARDS)

    /**
     * Stays false until fetchFeatureFlags reads a flag whose isVariant() is true; a null flag
     * result also gives false.
     */
    private val _isCheckoutIterationEnabled = MutableStateFlow(false)
    val isCheckoutIterationEnabled = _isCheckoutIterationEnabled.asStateFlow()

    /**
     * Asks the order for a default gift card image only when standard gift cards are enabled; the
     * state changes later, through updateState.
     */
    fun fetchGiftCardData(order: BasketOrder) {
        updateState {
            it.copy(
                giftCardUrl = order.getGiftCardImageUrl(
                    addDefaultGiftCard = areStandardGiftCardsEnabled
                ),
                giftCardMessage = order.giftMessage
            )
        }
    }

    /**
     * An unknown local id returns without launching anything; a failed fetch is only logged and
     * viewState is never touched here.
     */
    fun fetchAddons(localOrderId: String) {
        val order = Basket.getOrder(localOrderId) ?: return
        viewModelScope.launch(ioDispatcher) {
            val domainOrder = legacyBasketOrderMapper.mapToDomain(order)
            // Read from Basket before the fetch starts, so the addon request uses the first-order
            // status at launch time.
            val isFirstOrder = Basket.isFirstOrder(order)
            fetchAddons.invoke(domainOrder, isFirstOrder)
                .onSuccess { products ->
                    order.product?.let { product ->
                        product.setAddons(products.map(legacyProductMapper::mapFromDomain))
                    }
                    // Runs on every successful fetch, even when order.product is null.
                    order.setFreeAddons()
                }
                .onFailure { ex ->
                    Timber.e(ex)
                }
        }
    }

    /**
     * Prices are read from Basket.lastOrder when this is called, not when the queued update runs;
     * with no last order both prices become null while the discount is still set from
     * getMultiOrderDiscount.
     */
    fun refreshPrices() {
        val lastOrder = Basket.lastOrder
        val orderPrice = lastOrder?.getTotalPrice()
        val originalOrderPrice = lastOrder?.getOriginalTotalPrice()
        val multiOrderDiscount = getMultiOrderDiscount()?.let { formatPrice(it) }
        updateState {
            it.copy(
                footerState = it.footerState.copy(
                    formattedPrice = orderPrice?.let { price -> formatPrice(price) },
                    formattedOriginalPrice = originalOrderPrice?.let { price -> formatPrice(price) },
                    multiOrderDiscountFormatted = multiOrderDiscount
                )
            )
        }
    }

    /**
     * Runs synchronously on the caller's thread; footer prices are not recomputed here, so
     * refreshPrices must be called for them to change.
     */
    fun updateShippingOptionOnOrder(localOrderId: String, shippingOptionId: Int, date: Date) {
        val order = Basket.getOrder(localOrderId) ?: return
        val shippingOption =
            getShippingOptionUseCase.invoke(shippingOptionId, date, order.recipient.getmShippingCountryId().toInt())
                .let(legacyShippingOptionMapper::mapFromDomain)
        Basket.updateShippingOptionOnOrder(order.localId, shippingOption)
    }

    /**
     * A null date and an unknown order id both make this a no-op.
     */
    fun updateDeliveryDateOnOrder(localOrderId: String, date: Date?) {
        if (date == null) return
        val order = Basket.getOrder(localOrderId) ?: return
        Basket.updateDateOnOrder(order.localId, date)
    }

    fun setNextEnabled(isEnabled: Boolean) {
        updateState {
            it.copy(
                footerState = it.footerState.copy(
                    nextEnabled = isEnabled
                )
            )
        }
    }

    fun trackOrderDetails(order: BasketOrder) {
        viewModelScope.launch {
            heapTracker.track(HeapOrderDetailsEvent(heapStateHelper, order))
        }
    }

    fun trackOpenScreen() {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(CheckoutEvent.OpenDeliveryOptions)
        }
    }

    /**
     * displayLoyalty is true only when the membership lookup yields a non-null value; the lookup
     * runs inside the update lock.
     */
    fun fetchLoyalty() {
        updateState { state ->
            val isLoyaltyEnabled = getLoyaltyMembershipId().getOrLog("Failed to fetch membership ID") != null
            state.copy(
                footerState = state.footerState.copy(
                    displayLoyalty = isLoyaltyEnabled,
                )
            )
        }
    }

    /**
     * Both flag lookups run inside the update lock, so concurrent state updates wait until the
     * flags are known.
     */
    fun fetchFeatureFlags(onFinish: () -> Unit = {}) {
        updateState { state ->
            val isNewCheckout = isNewCheckoutEnabledUseCase()
                .getOrLog("Failed to fetch checkout flag")

            val isFrictionlessIterationEnabled = getCheckoutIterationFeatureFlagUseCase()
                .getOrLog("Failed to fetch checkout flag")

            _isCheckoutIterationEnabled.update { isFrictionlessIterationEnabled?.isVariant() == true }
            val newState = state.copy(
                footerState = state.footerState.copy(
                    isNewCheckout = isNewCheckout == true,
                    nextLabel = if (isNewCheckout == true) {
                        R.string.checkout_add_to_basket
                    } else {
                        state.footerState.nextLabel
                    },
                )
            )
            // onFinish runs inside the update block, after newState is written to viewState.
            // Callers that read viewState in onFinish see the new flags;
            // isCheckoutIterationEnabled is already updated.
            withContext(mainDispatcher) {
                // Written here so onFinish can read it; updateState writes the same state again
                // after the block returns, so observers can be notified twice.
                viewState.value = newState
                onFinish()
            }
            newState
        }
    }

    /**
     * With no last order, onFinish runs at once on the caller's thread; otherwise it runs later on
     * the main dispatcher with the save error or null.
     */
    fun addToBasket(onFinish: (throwable: Throwable?) -> Unit) {
        val latestOrder = Basket.lastOrder
        if (latestOrder == null) {
            onFinish(Throwable("No order found"))
            return
        }
        // Marked as remote while the purchase is being saved; reset if that fails
        latestOrder.isRemoteOrder = true

        viewModelScope.launch(ioDispatcher) {
            // A non-empty purchaseId means a purchase already exists, so only the latest order is
            // added; otherwise the whole Basket is mapped and a new purchase is created.
            val result = when {
                Basket.purchaseId.isNotEmpty() -> addOrderToPurchase(legacyBasketOrderMapper.mapToDomain(latestOrder))
                else -> createPurchase(legacyBasketMapper.mapToDomain(Basket))
            }
            if (result.isSuccess) {
                // Reset only after a successful save; a failed save leaves the flag unchanged.
                setHasDisplayedMultiOrderDiscount(false)
            }
            // On failure the error is logged and the remote mark is cleared on the order that is
            // Basket.lastOrder at that moment.
            result.exceptionOrNull()
                ?.also(Timber::e)
                ?.also { Basket.lastOrder?.isRemoteOrder = false }
            withContext(mainDispatcher) {
                onFinish(result.exceptionOrNull())
            }
        }
    }

    // Runs state updates one at a time so each block starts from the latest state
    private fun updateState(block: suspend (DeliveryScreenState) -> DeliveryScreenState) {
        // viewModelScope runs on the main dispatcher, so the block runs there unless it switches
        // context itself.
        viewModelScope.launch {
            mutex.withLock {
                // A null state skips the block entirely, so fetchFeatureFlags would not call its
                // onFinish.
                val value = viewState.value ?: return@withLock
                viewState.value = block(value)
            }
        }
    }

    /**
     * Any Number is widened to Double first, for example an Int of 12 is passed as 12.0.
     */
    fun formatPrice(price: Number): String {
        return priceFormatter.formatPrice(price.toDouble())
    }

    /**
     * The tracking calls below launch on viewModelScope and do not wait for the event to be sent.
     */
    fun trackErrorMessageThrown(title: String, message: String) {
        viewModelScope.launch {
            heapTracker.track(HeapErrorMessageThrownEvent(heapStateHelper, title, message))
        }
    }

    fun trackGiftCardAdd() {
        viewModelScope.launch {
            heapTracker.track(HeapGiftCardAddEvent())
        }
    }

    fun trackGiftCardEdit() {
        viewModelScope.launch {
            heapTracker.track(HeapGiftCardEditEvent())
        }
    }

    fun trackGiftImageAdd() {
        viewModelScope.launch {
            heapTracker.track(HeapGiftImageAddEvent())
        }
    }

    fun trackGiftImageEdit() {
        viewModelScope.launch {
            heapTracker.track(HeapGiftImageEditEvent())
        }
    }

    fun trackGiftNoteTapped() {
        viewModelScope.launch {
            heapTracker.track(HeapGiftNoteTappedEvent())
        }
    }

    /**
     * On the io dispatcher the remote configuration event is sent first, then the Heap event.
     */
    fun trackSendAnother() {
        viewModelScope.launch(ioDispatcher) {
            trackRemoteConfigurationEvent(RemoteConfigurationEvent.ClickSendAgainAndSave)
            heapTracker.track(HeapStartMultiOrderEvent(ViewOrigin.DeliveryDetailsBanner.value))
        }
    }

    /**
     * The date is passed as a year-month-day string produced by formatToYearMonthDay.
     */
    fun trackShippingDateChanged(newShippingDate: Date) {
        trackHeap(
            heapTracker,
            HeapShippingDateChangedEvent(
                heapStateHelper,
                newShippingDate = newShippingDate.formatToYearMonthDay(),
            )
        )
    }

    fun trackDeliveryNotificationMessage(message: String) {
        trackHeap(heapTracker, HeapDeliveryNotificationEvent(message))
    }

    fun trackAddToBasket() {
        // Uses the number of orders in Basket when this is called.
        val productCount = Basket.ordersSize
        trackHeap(heapTracker, HeapAddToBasketEvent(productCount))
    }

    fun trackReviewAndPay() {
        val productCount = Basket.ordersSize
        trackHeap(heapTracker, HeapTapReviewAndPayEvent(productCount))
    }

    /**
     * An empty purchaseId is reported as "Not created yet"; a null sku appears as "null" in the
     * message through string templating.
     */
    fun trackAddonExpiryDateError(sku: Product?, addon: Product) {
        viewModelScope.launch(ioDispatcher) {
            val purchaseId = Basket.purchaseId.ifEmpty { "Not created yet" }
            val addonId = addon.id
            val addonName = addon.name
            val skuId = sku?.id
            val skuName = sku?.name
            val message =
                "Addon end date is null — Purchase $purchaseId; Addon: $addonId - $addonName; Sku: $skuId - $skuName"
            trackEvent(
                ErrorEvent.ExceptionThrown(
                    exception = Exception(message),
                    severity = ErrorEvent.ExceptionThrown.Severity.ERROR,
                )
            )
        }
    }

    /**
     * Returns false until fetchFeatureFlags has stored its result, and also when viewState is
     * null.
     */
    fun isNewCheckout(): Boolean {
        return viewState.value?.footerState?.isNewCheckout ?: false
    }

    /**
     * Double points need all three conditions: the flag is true, the product is marked for double
     * points and a membership ID exists; for example, flag and product true but no membership
     * gives false.
     */
    fun fetchRewardDoublePoint(order: BasketOrder) {
        updateState { state ->
            val isDoubleRewardEnabled = isRewardsDoublePointsEnabledUseCase()
                .getOrLog("Failed to fetch checkout flag") ?: false
            val isOrderDoublePoint = if (isDoubleRewardEnabled) {
                order.product?.isDoubleRewardPoints ?: false
            } else {
                false
            }
            val isLoyaltyEnabled = getLoyaltyMembershipId().getOrLog("Failed to fetch membership ID") != null
            state.copy(
                footerState = state.footerState.copy(
                    isDoubleRewardPoints = isOrderDoublePoint && isLoyaltyEnabled,
                )
            )
        }
    }
}
