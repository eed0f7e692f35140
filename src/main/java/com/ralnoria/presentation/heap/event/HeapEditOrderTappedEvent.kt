/*
 * Tap to edit an order in order management, sharing the base edit-order parameters and lookups.
 * deliveryId comes from the order's next delivery and is null when the order or that delivery is
 * absent.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.orders.models.ViewOrder

class HeapEditOrderTappedEvent(
    heapStateHelper: HeapStateHelper,
    order: ViewOrder?,
    moduleEdited: ModuleEdited
) : HeapEditOrderInteractedEvent(
    heapStateHelper = heapStateHelper,
    order = order,
    deliveryId = order?.nextDelivery?.id?.toString(),
    moduleEdited = moduleEdited,
    viewOrigin = ViewOrigin.OrderManagement
) {
    override val eventName = "editOrderTapped"
}
