/*
 * Describes the analytics event for tapping pause subscription on an order. Product and order
 * properties come lazily from the helper, using the possibly null order. The only extra parameter
 * is the view origin, which defaults to order management.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.orders.models.ViewOrder

class HeapPauseSubscriptionTappedEvent constructor(
    heapStateHelper: HeapStateHelper,
    private val order: ViewOrder?,
    private val viewOrigin: ViewOrigin = ViewOrigin.OrderManagement
) : HeapEvent() {

    /**
     * A null order passes a null product to the helper.
     */
    final override val heapProduct: HeapProduct by lazy {
        heapStateHelper.getProduct(order?.product)
    }

    override val eventName = "pauseSubscriptionTapped"

    override val params: Map<String, String?>
        get() = mapOf(
            "viewOrigin" to viewOrigin.value
        )

    final override val heapOrderProperties: HeapOrderProperties by lazy {
        heapStateHelper.getOrderProperties(order)
    }
}
