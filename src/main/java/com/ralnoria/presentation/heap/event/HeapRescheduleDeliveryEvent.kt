/*
 * Describes a "rescheduleDelivery" event for an existing order. It reports the delivery id, the
 * old date formatted as year-month-day, the new shipping date and reschedule type taken from the
 * edited module, and the view origin. Unless one is passed in, deliveryId defaults to the id of
 * the order's next delivery, and it is null when either of those is missing.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.common.dates.formatToYearMonthDay
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.orders.models.ViewOrder
import java.time.LocalDate

class HeapRescheduleDeliveryEvent(
    heapStateHelper: HeapStateHelper,
    order: ViewOrder?,
    private val previousDate: LocalDate?,
    val deliveryId: String? = order?.nextDelivery?.id?.toString(),
    private val moduleEdited: ModuleEdited.DeliveryDate,
    private val viewOrigin: ViewOrigin = ViewOrigin.OrderManagement
) : HeapEvent() {
    override val eventName: String = "rescheduleDelivery"
    /**
     * With a null order, the helper receives a null order id here and a null past order below.
     */
    override val heapProduct by lazy { heapStateHelper.getProduct(orderId = order?.id) }
    override val heapOrderProperties by lazy { heapStateHelper.getOrderProperties(pastOrder = order) }
    override val params
        get() = mapOf(
            "deliveryId" to deliveryId,
            "deliveryMovedFrom" to previousDate?.formatToYearMonthDay(),
            "deliveryMovedTo" to moduleEdited.shippingDate,
            "rescheduleType" to moduleEdited.rescheduleType,
            "viewOrigin" to viewOrigin.value
        )
}
