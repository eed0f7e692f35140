/*
 * Builds the "payment" event from the chosen and default payment methods plus two required flags.
 * Shipping and basket data come lazily from the state helper, and only for the basket as a whole,
 * not for a specific order.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toHeapString
import com.ralnoria.presentation.heap.toPaymentType

class HeapNewCheckoutPaymentEvent(
    heapStateHelper: HeapStateHelper,
    private val paymentMethodType: PaymentMethodType? = null,
    private val defaultPaymentMethodKey: PaymentMethodType? = null,
    private val isDefaultPaymentMethod: Boolean,
    private val rewardsAvailable: Boolean,
) : HeapEvent() {
    /**
     * The cast selects the getShippingOptionAndDate overload that takes a BasketOrder?. A bare
     * null would be ambiguous, because another overload takes an order id.
     */
    override val heapShippingOptionAndDate: HeapShippingOptionAndDate? by lazy { heapStateHelper.getShippingOptionAndDate(null as BasketOrder?) }

    override val heapBasketAndDiscount: HeapBasketAndDiscount? by lazy { heapStateHelper.getBasketAndDiscount() }

    override val eventName: String get() = "payment"

    /**
     * Method types that are null produce null entries, while both booleans are required and so
     * always yield a converted value.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "paymentMethod" to paymentMethodType?.toPaymentType(),
            "defaultPaymentMethod" to defaultPaymentMethodKey?.toPaymentType(),
            "defaultPaymentMethodSelected" to isDefaultPaymentMethod.toHeapString(),
            "rewardsAvailable" to rewardsAvailable.toHeapString(),
        )
}
