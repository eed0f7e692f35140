/*
 * Describes the payment screen event, which records whether rewards are available. Shipping,
 * basket, discount-code and gift-voucher data are each resolved once, on first access, through the
 * helper. Reading params forces the basket data to load, because the default payment method is
 * taken from it.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapGiftVouchers
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toHeapString

class HeapPaymentEvent constructor(
    heapStateHelper: HeapStateHelper,
    private val rewardsAvailable: Boolean,
) : HeapEvent() {

    final override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(null as BasketOrder?)
    }
    final override val heapBasketAndDiscount: HeapBasketAndDiscount by lazy {
        heapStateHelper.getBasketAndDiscount()
    }
    final override val heapDiscountCodeInfo: HeapDiscountCode by lazy {
        heapStateHelper.getDiscountCode()
    }
    final override val heapGiftVouchers: HeapGiftVouchers by lazy {
        heapStateHelper.getGiftVouchers()
    }

    override val eventName = "payment"

    /**
     * defaultPaymentMethodSelected is derived rather than passed in: a non-null basket payment
     * method maps to the heap string for true, and null maps to false.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "defaultPaymentMethod" to heapBasketAndDiscount.paymentMethod,
            "defaultPaymentMethodSelected" to (heapBasketAndDiscount.paymentMethod != null).toHeapString(),
            "rewardsAvailable" to rewardsAvailable.toHeapString()
        )
}
