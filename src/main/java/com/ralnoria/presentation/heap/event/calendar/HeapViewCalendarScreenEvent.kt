/*
 * Describes the analytics event for viewing the calendar screen. It reports the order amount and
 * currency plus the shipping date, option and price. Both groups of details come lazily from the
 * state helper, so the first read of params triggers those lookups and later reads reuse the
 * results.
 */
package com.ralnoria.presentation.heap.event.calendar

import com.ralnoria.model.BasketOrder
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapViewCalendarScreenEvent(
    heapStateHelper: HeapStateHelper,
    order: BasketOrder,
) : HeapEvent() {
    override val eventName: String = "viewCalendarScreen"
    /**
     * The amount and price are turned into strings with toString and stay null when the helper
     * supplies null.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "orderAmount" to heapOrderProperties.orderAmount?.toString(),
            "orderCurrency" to heapOrderProperties.orderCurrency,
            "shippingDate" to heapShippingOptionAndDate.shippingDate,
            "shippingOption" to heapShippingOptionAndDate.shippingOption,
            "shippingOptionPrice" to heapShippingOptionAndDate.shippingOptionPrice?.toString(),
        )

    /**
     * Shipping data is looked up with order = null, while the order properties below receive the
     * constructor's order.
     */
    override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(order = null)
    }

    override val heapOrderProperties: HeapOrderProperties by lazy {
        heapStateHelper.getOrderProperties(order)
    }
}
