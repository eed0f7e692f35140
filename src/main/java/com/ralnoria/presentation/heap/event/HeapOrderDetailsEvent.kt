/*
 * Builds the order-details analytics event for a basket order. Basket, product, order and shipping
 * sections are fetched lazily from the shared HeapStateHelper and cached after the first read.
 * Unlike the confirmation and payment events, this event overrides no addon, discount,
 * gift-voucher or remote-configuration section.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toRewardsLabel

class HeapOrderDetailsEvent(
    private val heapStateHelper: HeapStateHelper,
    private val order: BasketOrder
) : HeapEvent() {

    override val heapBasketAndDiscount: HeapBasketAndDiscount by lazy {
        heapStateHelper.getBasketAndDiscount()
    }

    override val heapProduct: HeapProduct by lazy {
        heapStateHelper.getProduct(order.product)
    }

    override val heapOrderProperties: HeapOrderProperties by lazy {
        heapStateHelper.getOrderProperties(order)
    }

    override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(order)
    }

    override val eventName: String
        get() = "orderDetails"

    /**
     * Rebuilt on each read, so the rewards label reflects the helper's state at the moment params
     * is accessed.
     */
    override val params: Map<String, String>
        get() = mapOf(
            "productCardLabel" to
                heapStateHelper.getRewardsDoublePoints(product = order.product).toRewardsLabel(),
        )
}
