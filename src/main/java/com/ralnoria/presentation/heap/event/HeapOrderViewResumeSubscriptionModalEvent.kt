/*
 * Describes the analytics event sent when the resume-subscription modal is shown for an order. The
 * helper given to the constructor resolves the product and order properties from the optional
 * order, each once on first read. The params are rebuilt on every read from the shipping date and
 * the view origin.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.common.dates.formatToYearMonthDay
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.orders.models.ViewOrder
import java.time.LocalDate

class HeapOrderViewResumeSubscriptionModalEvent constructor(
    heapStateHelper: HeapStateHelper,
    private val order: ViewOrder?,
    private val shippingDate: LocalDate?,
    private val viewOrigin: ViewOrigin = ViewOrigin.OrderManagement
) : HeapEvent() {

    final override val heapProduct: HeapProduct by lazy {
        heapStateHelper.getProduct(order?.product)
    }

    override val eventName = "orderViewResumeSubscriptionModal"

    /**
     * A null shipping date still puts its key in the map, with a null value.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "shippingDate" to shippingDate?.formatToYearMonthDay(),
            "viewOrigin" to viewOrigin.value
        )

    final override val heapOrderProperties: HeapOrderProperties by lazy {
        heapStateHelper.getOrderProperties(order)
    }
}
