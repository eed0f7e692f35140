/*
 * Builds the editOrderTappedCheckout event with a fixed Basket origin. Unlike the greeting-card
 * variant, moduleEdited may be null. Product and order properties are fetched lazily by order id.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toHeapString

class HeapEditOrderTappedCheckoutEvent(
    heapStateHelper: HeapStateHelper,
    private val moduleEdited: ModuleEdited? = null,
    private val isEmptyState: Boolean? = null,
    orderId: Int?
) : HeapEvent() {
    override val eventName = "editOrderTappedCheckout"

    /**
     * A missing moduleEdited or isEmptyState gives a key mapped to null, not a missing key.
     */
    override val params get() = mapOf(
        "viewOrigin" to ViewOrigin.Basket.value,
        "moduleEdited" to moduleEdited?.stringValue,
        "emptyState" to isEmptyState?.toHeapString()
    )

    override val heapProduct by lazy { heapStateHelper.getProduct(orderId) }

    override val heapOrderProperties by lazy { heapStateHelper.getOrderProperties(orderId) }

}
