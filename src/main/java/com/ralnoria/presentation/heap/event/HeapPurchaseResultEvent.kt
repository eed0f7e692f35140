/*
 * Describes a "purchaseResult" event whose only parameter is the success flag converted with
 * toHeapString. Shipping and basket details are fetched lazily from the state helper on first
 * access and then reused.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toHeapString

class HeapPurchaseResultEvent(
    heapStateHelper: HeapStateHelper,
    private val isSuccessful: Boolean
) : HeapEvent() {
    override val eventName: String = "purchaseResult"
    override val params: Map<String, String?>
        get() = mapOf("isSuccessful" to isSuccessful.toHeapString())
    override val heapShippingOptionAndDate by lazy { heapStateHelper.getShippingOptionAndDate(order = null) }
    override val heapBasketAndDiscount by lazy { heapStateHelper.getBasketAndDiscount() }
}
