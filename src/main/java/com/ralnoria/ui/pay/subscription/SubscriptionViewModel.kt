/*
 * Holds the state for a screen where the user sets up a subscription on their last order: delivery
 * frequency, a lily-free toggle, prices and free delivery. The order is fetched once when the view
 * model is built, and every derived value reads that same snapshot. The chosen frequency and the
 * lily-free flag are state flows, combined into one UI model that marks the selected frequency.
 * submit passes the chosen frequency's intValue and the flag to the submit use case. The basket
 * records this screen as the last one visited and decides whether it should be skipped.
 */
package com.ralnoria.ui.pay.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.domain.usecase.GetLastOrderAsSubscriptionUseCase
import com.ralnoria.domain.usecase.SubmitSubscriptionParametersForLastOrderUseCase
import com.ralnoria.model.Basket
import com.ralnoria.models.PendingPurchaseScreen
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import com.ralnoria.util.extension.isFree

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val submitSubscriptionParametersForLastOrder: SubmitSubscriptionParametersForLastOrderUseCase,
    getLastOrderAsSubscription: GetLastOrderAsSubscriptionUseCase,
    private val basket: Basket,
    private val isNewCheckoutEnabledUseCase: IsNewCheckoutEnabled,
    private val priceFormatter: PriceFormatter,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Fetched only once per view model instance, so refresh recomputes from this same object
     * rather than fetching again.
     */
    private val order = getLastOrderAsSubscription()

    /**
     * getStartingFrequency reads order, and Kotlin runs property initializers top to bottom, so
     * order must stay declared above this line.
     */
    private val _selectedFrequency = MutableStateFlow(getStartingFrequency())
    internal val selectedFrequency: StateFlow<SubscriptionFrequencyUiModel?>
        get() = _selectedFrequency

    private val _isNewCheckout = MutableStateFlow(false)
    val isNewCheckout: StateFlow<Boolean> = _isNewCheckout

    fun fetchFeatureFlags() {
        // Runs on the injected dispatcher; on failure the error is only logged and isNewCheckout
        // stays false.
        viewModelScope.launch(ioDispatcher) {
            isNewCheckoutEnabledUseCase()
                .onSuccess { _isNewCheckout.emit(it) }
                .onFailure { Timber.e(it, "Failed to fetch checkout flag") }
        }
    }

    // Without a frequency on the order, start from the longest one the product offers.
    private fun getStartingFrequency(): SubscriptionFrequencyUiModel? {
        // For example, with no order frequency and offered intValues 1, 2 and 4, the starting
        // choice is the item with 4; it is null only when neither source has a value.
        return order?.frequency?.toSubscriptionFrequency() ?: order?.product?.getFrequencies()?.maxByOrNull { it.intValue }
    }

    /**
     * Starts false when there is no order.
     */
    private val _isLilyFree = MutableStateFlow(order?.lilyFree ?: false)
    val isLilyFree: StateFlow<Boolean>
        get() = _isLilyFree

    /**
     * Emits null while there is no order or product. Frequency falls back from the user's choice
     * to the order's frequency, then to the first offered frequency. If the product offers none,
     * no frequency is marked selected.
     */
    val subscriptionUiModel = selectedFrequency.combine(isLilyFree) { selectedFrequency, lilyFree ->
        order?.product?.toSubscriptionUiModel()?.copy(lilyFree = lilyFree)?.let { uiModel ->
            val frequency =
                selectedFrequency ?: order.frequency?.toSubscriptionFrequency() ?: uiModel.frequencies.firstOrNull()
            // If the frequency matches no offered intValue, every item ends up unselected.
            uiModel.copy(
                frequencies = frequency?.let { uiModel.frequencies.selectItem(it) } ?: uiModel.frequencies
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Copies each item with isSelected true exactly when its intValue equals the chosen one,
     * keeping list order; the when has no else, so a new subtype needs its own branch here.
     */
    private fun List<SubscriptionFrequencyUiModel>.selectItem(selectedFrequencyUiModel: SubscriptionFrequencyUiModel): List<SubscriptionFrequencyUiModel> {
        return map {
            when (it) {
                is SubscriptionFrequencyUiModel.BiWeekly -> it.copy(
                    isSelected = selectedFrequencyUiModel.intValue == it.intValue,
                )
                is SubscriptionFrequencyUiModel.Monthly -> it.copy(
                    isSelected = selectedFrequencyUiModel.intValue == it.intValue,
                )
                is SubscriptionFrequencyUiModel.Weekly -> it.copy(
                    isSelected = selectedFrequencyUiModel.intValue == it.intValue,
                )
            }
        }
    }

    /**
     * Computed once and never refreshed, unlike the discounted price; empty when the order has no
     * product.
     */
    val originalPrice = order?.product?.getStartPrice(false)?.let { priceFormatter.formatPrice(it.toDouble()) }.orEmpty()

    private val _discountPrice = MutableStateFlow(
        order?.product?.getStartPrice()?.let { priceFormatter.formatPrice(it.toDouble()) }.orEmpty()
    )
    val discountedPrice = _discountPrice

    /**
     * Recomputed on every discounted-price emission by comparing getStartPrice() with
     * getStartPrice(false).
     */
    val hasDiscount = _discountPrice
        .map { order?.product?.getStartPrice() != (order?.product?.getStartPrice(false) ?: false) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    private val _hasFreeDelivery = MutableStateFlow(
        order?.shippingOption?.isFree ?: false
    )
    val hasFreeDelivery: StateFlow<Boolean> = _hasFreeDelivery

    fun onFrequencySelected(frequency: SubscriptionFrequencyUiModel) {
        _selectedFrequency.value = frequency
    }

    fun onLilyFreeChanged() {
        // Flips the current value, so each call undoes the previous one.
        _isLilyFree.value = !isLilyFree.value
    }

    fun submit() {
        // Does nothing when no frequency is selected; the call runs on the caller's thread.
        selectedFrequency.value?.let {
            submitSubscriptionParametersForLastOrder(it.intValue, isLilyFree.value)
        }
    }

    fun refresh() {
        // Reformats from the order captured at construction, so it only picks up changes visible
        // through that object.
        _discountPrice.value = order?.product?.getStartPrice()?.let { priceFormatter.formatPrice(it.toDouble()) }.orEmpty()
        _hasFreeDelivery.value = order?.shippingOption?.isFree ?: false
    }

    fun saveSubscriptionAsLastScreen() {
        Timber.i("Setting subscription as last visited screen")
        basket.lastVisitedScreenScreen = PendingPurchaseScreen.CUSTOMIZE_SUBSCRIPTION
    }

    /**
     * Delegates entirely to the basket for this screen's value.
     */
    fun shouldBeSkipped(): Boolean = basket.shouldSkipScreen(PendingPurchaseScreen.CUSTOMIZE_SUBSCRIPTION)

}
