/*
 * Builds the analytics event for resuming a subscription from an optional past order, with product
 * and order sections taken lazily from the helper. viewOrigin defaults to OrderManagement when the
 * caller passes none.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.orders.models.ViewOrder

class HeapOrderSubscriptionResumeEvent(
    heapStateHelper: HeapStateHelper,
    private val order: ViewOrder?,
    private val viewOrigin: ViewOrigin = ViewOrigin.OrderManagement
) : HeapEvent() {

    /**
     * A null order gives a null product, which is handed to the helper as it stands.
     */
    override val heapProduct: HeapProduct by lazy {
        heapStateHelper.getProduct(order?.product)
    }

    override val heapOrderProperties: HeapOrderProperties by lazy {
        heapStateHelper.getOrderProperties(pastOrder = order)
    }

    override val eventName: String
        get() = "resumeSubscription"

    /**
     * Only the origin's value string is sent, because params holds plain strings.
     */
    override val params: Map<String, String>
        get() = mapOf(
            "viewOrigin" to viewOrigin.value
        )
}
