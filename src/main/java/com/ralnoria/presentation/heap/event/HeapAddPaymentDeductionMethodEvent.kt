/*
 * Defines an event named addPaymentDeductionMethod that sends viewOrigin as its only parameter and
 * attaches basket and discount data.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapAddPaymentDeductionMethodEvent(
    heapStateHelper: HeapStateHelper,
    private val viewOrigin: String
) : HeapEvent() {
    override val eventName: String
        get() = "addPaymentDeductionMethod"

    override val params: Map<String, String>
        get() = mapOf("viewOrigin" to viewOrigin)

    /**
     * Computed once on first access, so it reflects the helper's state at that moment.
     */
    override val heapBasketAndDiscount: HeapBasketAndDiscount by lazy {
        heapStateHelper.getBasketAndDiscount()
    }
}
