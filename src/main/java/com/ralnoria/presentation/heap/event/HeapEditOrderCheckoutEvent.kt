/*
 * Builds the editOrderCheckout event, whose only parameter is the Basket origin. Product, order,
 * shipping and basket lookups go to the state helper and run only on first read.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapEditOrderCheckoutEvent(
    heapStateHelper: HeapStateHelper,
    orderId: Int?
) : HeapEvent() {
    override val eventName = "editOrderCheckout"

    override val params: Map<String, String>
        get() = mapOf(
            "viewOrigin" to ViewOrigin.Basket.value
        )

    override val heapProduct by lazy { heapStateHelper.getProduct(orderId) }

    override val heapOrderProperties by lazy { heapStateHelper.getOrderProperties(orderId) }

    override val heapShippingOptionAndDate by lazy { heapStateHelper.getShippingOptionAndDate(orderId) }

    /**
     * Unlike the other lookups, this one takes no order id, so it covers the basket as a whole.
     */
    override val heapBasketAndDiscount by lazy { heapStateHelper.getBasketAndDiscount() }
}
