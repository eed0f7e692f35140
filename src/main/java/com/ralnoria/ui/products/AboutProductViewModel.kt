/*
 * Formats prices, records add-on and error events through the injected tracker, and finds an
 * add-on inside a basket order. Each tracking call builds its event with the shared state helper
 * and submits it from a coroutine in the ViewModel's scope, so callers do not wait on it.
 */
package com.ralnoria.ui.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.model.BasketOrder
import com.ralnoria.model.Product
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.HeapAddon
import com.ralnoria.presentation.heap.event.HeapAddonAddedEvent
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker

import javax.inject.Inject

import kotlinx.coroutines.launch

class AboutProductViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val priceFormatter: PriceFormatter
) : ViewModel() {

    /**
     * Any numeric type is widened to Double first, so an Int 5 and a Double 5.0 are formatted the
     * same way.
     */
    fun formatPrice(price: Number) = priceFormatter.formatPrice(price.toDouble())

    fun trackAddonAdded(
        addon: Product,
        placement: HeapAddon.HeapAddonPlacement
    ) {
        // Because the work runs in viewModelScope, anything still pending when the ViewModel is
        // cleared is cancelled.
        viewModelScope.launch {
            heapTracker.track(
                HeapAddonAddedEvent(
                    heapStateHelper = heapStateHelper,
                    addon = addon,
                    placement = placement
                )
            )
        }
    }

    fun trackErrorMessageThrown(
        title: String?,
        message: String,
    ) {
        viewModelScope.launch {
            heapTracker.track(
                HeapErrorMessageThrownEvent(
                    heapStateHelper = heapStateHelper,
                    errorTitle = title,
                    errorMessage = message,
                )
            )
        }
    }

    /**
     * Merges every add-on list in the product's add-on map into one list and returns the first
     * entry whose id equals productId. The result is null when the order has no product, the map
     * is null, or nothing matches.
     */
    fun getProductByOrderId(
        basketOrder: BasketOrder,
        productId: Number
    ): Product? = basketOrder.product?.getmAddons()
        ?.values
        ?.flatten()
        ?.find { it.id == productId }
}
