/*
 * Describes the purchase confirmation event, which carries basket, discount-code and gift-voucher
 * data. Each is resolved lazily through the helper, and the class has no params of its own.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapGiftVouchers
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapPurchaseConfirmationEvent constructor(
    heapStateHelper: HeapStateHelper,
    paymentMethod: String? = null,
) : HeapEvent() {

    final override val heapBasketAndDiscount: HeapBasketAndDiscount by lazy {
        // The optional payment method is a plain constructor parameter that the lazy block
        // captures, not a stored property. It is handed to the helper when the basket data is
        // first read.
        heapStateHelper.getBasketAndDiscount(paymentMethod = paymentMethod)
    }
    final override val heapDiscountCodeInfo: HeapDiscountCode by lazy {
        heapStateHelper.getDiscountCode()
    }

    final override val heapGiftVouchers: HeapGiftVouchers by lazy {
        heapStateHelper.getGiftVouchers()
    }

    override val eventName = "purchaseConfirmation"
}
