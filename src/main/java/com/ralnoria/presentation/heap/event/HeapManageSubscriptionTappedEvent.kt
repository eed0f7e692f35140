/*
 * Builds the "manageSubscriptionTapped" event from an optional order, using the state helper for
 * product and order properties and adding the delivery id and view origin as parameters. The
 * helper is held only by the lazy initializers below, so it is queried at most once per property
 * and only when that property is first read.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.orders.models.ViewOrder

class HeapManageSubscriptionTappedEvent(
    heapStateHelper: HeapStateHelper,
    order: ViewOrder?,
    val deliveryId: String? = null,
    private val viewOrigin: ViewOrigin = ViewOrigin.OrderManagement
) : HeapEvent() {
    /**
     * A null order passes a null id to getProduct, so the lookup still runs and its result is
     * cached.
     */
    override val heapProduct: HeapProduct? by lazy { heapStateHelper.getProduct(order?.id) }

    override val heapOrderProperties: HeapOrderProperties? by lazy { heapStateHelper.getOrderProperties(order) }

    override val eventName: String get() = "manageSubscriptionTapped"

    /**
     * Built afresh on each read; deliveryId may be null, while viewOrigin always has a value and
     * defaults to OrderManagement.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "deliveryId" to deliveryId,
            "viewOrigin" to viewOrigin.value,
        )
}
