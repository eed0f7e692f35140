/*
 * Confirmation of an order edit from order management. It reuses the base edit-order parameters
 * and lookups, fixes the origin and takes deliveryId from the order's next delivery, which is null
 * if either is missing.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.orders.models.ViewOrder

class HeapEditOrderConfirmedEvent(
    heapStateHelper: HeapStateHelper,
    order: ViewOrder?,
    val moduleEdited: ModuleEdited
) : HeapEditOrderInteractedEvent(
    heapStateHelper = heapStateHelper,
    order = order,
    deliveryId = order?.nextDelivery?.id?.toString(),
    moduleEdited = moduleEdited,
    viewOrigin = ViewOrigin.OrderManagement
) {
    override val eventName = "editOrderConfirmed"
}
