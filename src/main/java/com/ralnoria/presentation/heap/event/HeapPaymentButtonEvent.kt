/*
 * Describes the payment button event, which carries only shipping, discount-code and gift-voucher
 * data. Each is resolved lazily through the helper, and the class overrides no params.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapGiftVouchers
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapPaymentButtonEvent constructor(
    heapStateHelper: HeapStateHelper
) : HeapEvent() {

    final override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy {
        // The typed null fixes which getShippingOptionAndDate signature is called, while giving it
        // no basket order.
        heapStateHelper.getShippingOptionAndDate(null as BasketOrder?)
    }
    override val eventName = "PaymentButton"

    final override val heapDiscountCodeInfo: HeapDiscountCode by lazy {
        heapStateHelper.getDiscountCode()
    }

    final override val heapGiftVouchers: HeapGiftVouchers by lazy {
        heapStateHelper.getGiftVouchers()
    }
}
