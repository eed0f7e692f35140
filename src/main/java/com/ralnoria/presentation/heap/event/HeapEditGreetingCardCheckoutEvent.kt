/*
 * Builds the editGreetingCardCheckout event: its origin is always Basket, and a null isEmptyState
 * leaves emptyState null. Product and order properties come from the state helper by order id.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toHeapString

class HeapEditGreetingCardCheckoutEvent(
    heapStateHelper: HeapStateHelper,
    private val moduleEdited: ModuleEdited,
    private val isEmptyState: Boolean? = null,
    private val orderId: Int? = null
) : HeapEvent() {
    override val eventName = "editGreetingCardCheckout"

    override val params
        get() = mapOf(
            "viewOrigin" to ViewOrigin.Basket.value,
            "moduleEdited" to moduleEdited.stringValue,
            "emptyState" to isEmptyState?.toHeapString()
        )

    /**
     * Being lazy, the helper is queried only when the product is first read, not when the event is
     * created.
     */
    override val heapProduct by lazy { heapStateHelper.getProduct(orderId) }

    override val heapOrderProperties by lazy { heapStateHelper.getOrderProperties(orderId) }
}
