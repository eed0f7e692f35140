/*
 * Loads one order by id, maps it to the legacy Order model and publishes it as LiveData, and
 * separately reads the new-checkout flag into a StateFlow. Both loads run on ioDispatcher inside
 * viewModelScope, so they stop when the ViewModel is cleared. Price formatting and error tracking
 * pass straight through to their helpers.
 */
package com.ralnoria.ui.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.ralnoria.data.repository.orders.mapper.LegacyOrderMapper
import com.ralnoria.model.Order
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.usecases.orders.GetOrder
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import timber.log.Timber

class RecipientViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val getOrder: GetOrder,
    private val legacyOrderMapper: LegacyOrderMapper,
    private val isNewCheckoutEnabledUseCase: IsNewCheckoutEnabled,
    private val priceFormatter: PriceFormatter,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * With no replay buffer, an order emitted while the LiveData has no active observer is
     * dropped, so order must be observed before loadOrder is called.
     */
    private val _order = MutableSharedFlow<Order>()
    val order: LiveData<Order> = _order.asLiveData()

    /**
     * Stays false until the flag fetch succeeds; a failed fetch only logs and leaves it unchanged.
     */
    private val _isNewCheckout = MutableStateFlow(false)
    val isNewCheckout: StateFlow<Boolean> = _isNewCheckout

    fun loadOrder(orderId: Int) {
        viewModelScope.launch(ioDispatcher) {
            // Only the first value of the order flow is used; if that flow completes empty,
            // nothing is emitted.
            getOrder(orderId).firstOrNull()?.let { domainOrder ->
                _order.emit(value = legacyOrderMapper.mapFromDomain(domainOrder))
            }
        }
    }

    /**
     * Any Number is widened to Double first, e.g. an Int 12 is passed on as 12.0.
     */
    fun formatPrice(price: Number) = priceFormatter.formatPrice(price = price.toDouble())

    fun fetchFeatureFlags() {
        viewModelScope.launch(ioDispatcher) {
            isNewCheckoutEnabledUseCase()
                .onSuccess { isNewCheckoutEnabled ->
                    _isNewCheckout.emit(isNewCheckoutEnabled)
                }
                .onFailure { error ->
                    Timber.e(error, "Failed to fetch checkout flag")
                }
        }
    }

    fun trackErrorMessageThrown(title: String?, message: String) {
        // Runs on viewModelScope's default dispatcher rather than ioDispatcher.
        viewModelScope.launch {
            heapTracker.track(
                HeapErrorMessageThrownEvent(
                    heapStateHelper,
                    title,
                    message
                )
            )
        }
    }
}
