/*
 * Backs an add-ons screen. It reads a checkout feature flag into a state flow, works out which
 * basket order the screen is acting on, sends that order through the purchase-order update use
 * case, and records analytics events for add-on impressions, additions and error messages. Order
 * lookup tries the pending id first, then the local id, then the basket's last order, and the
 * update path reuses that lookup before calling back on the main dispatcher. Impression tracking
 * attaches a scroll listener to a linear list and reports only add-ons that newly come into view,
 * each through trackAddonImpression.
 */
package com.ralnoria.ui.pay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoria.basket.usecase.UpdatePurchaseOrder
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.Product
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.HeapAddon.HeapAddonPlacement
import com.ralnoria.presentation.heap.event.HeapAddonAddedEvent
import com.ralnoria.presentation.heap.event.HeapAddonImpressionEvent
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AddonsViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val isNewCheckoutEnabledUseCase: IsNewCheckoutEnabled,
    private val updatePurchaseOrder: UpdatePurchaseOrder,
    private val legacyBasketOrderMapper: LegacyBasketOrderMapper,
    val basket: Basket,
    private val priceFormatter: PriceFormatter,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Reads false until fetchFeatureFlags succeeds; a failed fetch keeps the current value.
     */
    val isNewCheckout: StateFlow<Boolean> get() = _isNewCheckout
    private val _isNewCheckout = MutableStateFlow(false)
    /**
     * Must be called for isNewCheckout to change; the use case runs on the IO dispatcher, and a
     * failure is only logged as a warning.
     */
    fun fetchFeatureFlags() {
        viewModelScope.launch(context = ioDispatcher) {
            isNewCheckoutEnabledUseCase().also {
                if (it.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked just above.
                    _isNewCheckout.emit(it.getOrThrow())
                }
                if (it.exceptionOrNull() != null) {
                    Timber.w("Failed to fetch checkout flag")
                }
            }
        }
    }

    @JvmOverloads
    fun getOrder(pendingOrderId: Int?, localOrderId: String? = null): BasketOrder? {
        var order: BasketOrder? = null
        if (pendingOrderId != null) {
            order = basket.getOrder(pendingOrderId)
            if (order != null) {
                return order
            }
        }
        if (localOrderId != null) {
            order = basket.getOrder(localOrderId)
        }

        return order ?: basket.lastOrder
    }

    @JvmOverloads
    fun updatePendingPurchaseOrder(
        pendingOrderId: Int?,
        localOrderId: String? = null,
        onFinish: () -> Unit,
    ) {
        // When nothing resolves, no coroutine is launched and onFinish is never called.
        val orderToUpdate = getOrder(pendingOrderId, localOrderId)
        if (orderToUpdate != null) {
            viewModelScope.launch(context = ioDispatcher) {
                updatePurchaseOrder(
                    legacyBasketOrderMapper.mapToDomain(orderToUpdate),
                )
                // onFinish runs on the main dispatcher only after the update call returns; its
                // return value is not inspected here.
                withContext(mainDispatcher) {
                    onFinish()
                }
            }
        }
    }

    /**
     * Only a LinearLayoutManager gets the listener; with any other layout manager no impressions
     * are tracked. The listener reads data at scroll time, so later changes to that list are seen.
     */
    fun prepareAddonImpressionTracking(
        recyclerView: RecyclerView,
        data: ArrayList<Product?>,
        orderId: Int?,
    ) {
        val layoutManager: RecyclerView.LayoutManager? =
            recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // Starting both bounds at NO_POSITION (-1) makes every item in the first visible
                // range count as new.
                var visibleFirstPosition = RecyclerView.NO_POSITION
                var visibleLastPosition = RecyclerView.NO_POSITION

                // Collects the add-ons that have come into view since the last visible range.
                private fun prepareAddonImpressions(
                    newFirstPosition: Int,
                    newLastPosition: Int,
                ): List<Product> {
                    val list = mutableListOf<Product>()

                    if (newFirstPosition <= newLastPosition) {
                        for (i in newFirstPosition..newLastPosition) {
                            // Only positions outside the previous range are reported. With a
                            // previous range of 2..5 and a new range of 4..8, only 6, 7 and 8 are
                            // checked. The bounds checks skip -1 and positions past the end of
                            // data.
                            if ((i < visibleFirstPosition || i > visibleLastPosition) && i < data.size && i > -1 && data.size > 0) {
                                val product = data[i]
                                if (product?.isAddon() == true) {
                                    list.add(product)
                                }
                            }
                        }
                    }

                    // The range is stored even when no add-ons were found, so the next comparison
                    // uses it.
                    visibleFirstPosition = newFirstPosition
                    visibleLastPosition = newLastPosition

                    return list
                }

                private fun sendAddonsImpressions(addons: List<Product>) {
                    addons.forEach { addon ->
                        trackAddonImpression(
                            addon = addon,
                            placement = HeapAddonPlacement.ConfigModal,
                            orderId = orderId,
                        )
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val newFirstPosition =
                        (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val newLastPosition =
                        (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    // onScrolled fires on every scroll step; this check keeps an unchanged range
                    // from re-sending impressions.
                    if (newFirstPosition != visibleFirstPosition
                        || newLastPosition != visibleLastPosition
                    ) {
                        val addons = prepareAddonImpressions(
                            newFirstPosition,
                            newLastPosition,
                        )
                        sendAddonsImpressions(addons = addons)
                    }
                }
            })
        }
    }

    /**
     * Any Number is converted to Double before formatting; an Int 3 is passed as 3.0.
     */
    fun formatPrice(price: Number): String = priceFormatter.formatPrice(price.toDouble())

    fun trackAddonImpression(
        addon: Product,
        placement: HeapAddonPlacement,
        orderId: Int?,
    ) {
        // Launched in viewModelScope, so a pending track call is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            heapTracker.track(
                heapEvent = HeapAddonImpressionEvent(
                    heapStateHelper = heapStateHelper,
                    addon = addon,
                    placement = placement,
                    orderId = orderId,
                ),
            )
        }
    }

    /**
     * Takes the same inputs as trackAddonImpression, in a different parameter order; callers using
     * positional arguments must follow this order.
     */
    fun trackAddonAdded(
        orderId: Int?,
        addon: Product,
        placement: HeapAddonPlacement,
    ) {
        viewModelScope.launch {
            heapTracker.track(
                heapEvent = HeapAddonAddedEvent(
                    heapStateHelper = heapStateHelper,
                    addon = addon,
                    placement = placement,
                    orderId = orderId,
                ),
            )
        }
    }

    /**
     * The title may be null; the message is required and is passed to the event as it is.
     */
    fun trackErrorMessageThrown(title: String?, message: String) {
        viewModelScope.launch {
            heapTracker.track(
                heapEvent = HeapErrorMessageThrownEvent(
                    heapStateHelper = heapStateHelper,
                    errorTitle = title,
                    errorMessage = message,
                ),
            )
        }
    }
}
