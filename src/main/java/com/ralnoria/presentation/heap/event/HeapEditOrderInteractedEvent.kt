/*
 * Shared base for edit-order events. Subclasses supply eventName and the constructor values, and
 * this class turns them into deliveryId, moduleEdited and viewOrigin parameters. Product and order
 * properties are resolved lazily from the order.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.orders.models.ViewOrder

abstract class HeapEditOrderInteractedEvent(
    heapStateHelper: HeapStateHelper,
    order: ViewOrder?,
    val deliveryId: String?,
    private val moduleEdited: ModuleEdited,
    private val viewOrigin: ViewOrigin? = null
) : HeapEvent() {
    override val heapProduct by lazy { heapStateHelper.getProduct(order?.product) }

    override val heapOrderProperties by lazy { heapStateHelper.getOrderProperties(order) }

    /**
     * The map is rebuilt on each read, and a null viewOrigin is sent as a null value rather than
     * left out of the map.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "deliveryId" to deliveryId,
            "moduleEdited" to moduleEdited.stringValue,
            "viewOrigin" to viewOrigin?.value
        )
}
