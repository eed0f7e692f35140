/*
 * Describes the event for tapping the payment button with a chosen payment method. Basket,
 * discount and shipping data are resolved lazily through the helper, with shipping given no basket
 * order. The method is mapped to its reported type each time params are read.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toPaymentType

class HeapPaymentButtonTappedEvent constructor(
    heapStateHelper: HeapStateHelper,
    private val paymentMethodType: PaymentMethodType?
) : HeapEvent() {

    final override val heapBasketAndDiscount: HeapBasketAndDiscount by lazy {
        heapStateHelper.getBasketAndDiscount()
    }

    final override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(null as BasketOrder?)
    }

    override val eventName = "paymentButtonTapped"

    /**
     * A null payment method yields a null paymentMethod value.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "paymentMethod" to paymentMethodType?.toPaymentType()
        )
}
