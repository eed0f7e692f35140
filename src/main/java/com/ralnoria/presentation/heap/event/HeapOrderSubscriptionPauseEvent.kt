/*
 * Builds the analytics event for pausing a subscription from an optional past order, sending the
 * pause reason and the screen it came from. Product and order sections are filled lazily from the
 * helper.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.orders.models.ViewOrder

class HeapOrderSubscriptionPauseEvent(
    heapStateHelper: HeapStateHelper,
    private val order: ViewOrder?,
    private val reason: String,
    private val viewOrigin: ViewOrigin = ViewOrigin.OrderManagement,
) : HeapEvent() {

    /**
     * A null order is not rejected here: the product becomes null and that null is passed on to
     * the helper.
     */
    override val heapProduct: HeapProduct by lazy {
        heapStateHelper.getProduct(product = order?.product)
    }

    override val heapOrderProperties: HeapOrderProperties by lazy {
        heapStateHelper.getOrderProperties(pastOrder = order)
    }

    override val eventName: String
        get() = "orderSubscriptionPause"

    override val params: Map<String, String>
        get() = mapOf(
            "reason" to reason,
            "viewOrigin" to viewOrigin.value
        )
}
