/*
 * Describes a "selectBouquetTapped" event for an existing order. It sends the given delivery id
 * together with a view origin and an edited module, which default to OrderManagement and Bouquet.
 * Product and order properties are resolved lazily through the state helper from the same order,
 * which may be null.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.orders.models.ViewOrder

class HeapSelectBouquetTappedEvent(
    heapStateHelper: HeapStateHelper,
    order: ViewOrder?,
    val deliveryId: String?,
    private val viewOrigin: ViewOrigin = ViewOrigin.OrderManagement,
    private val moduleEdited: ModuleEdited = ModuleEdited.Bouquet
) : HeapEvent() {
    override val eventName: String = "selectBouquetTapped"
    override val heapProduct by lazy { heapStateHelper.getProduct(orderId = order?.id) }
    override val heapOrderProperties by lazy { heapStateHelper.getOrderProperties(pastOrder = order) }
    /**
     * Rebuilt on every read, and deliveryId may be null here.
     */
    override val params
        get() = mapOf(
            "deliveryId" to deliveryId,
            "viewOrigin" to viewOrigin.value,
            "moduleEdited" to moduleEdited.stringValue
        )
}
