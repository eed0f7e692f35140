/*
 * Describes a "selectBouquetTappedCheckout" event for a basket order, with fixed Basket view
 * origin and Bouquet module parameters. Order properties are taken lazily from the state helper
 * for that order on first use.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapSelectBouquetTappedCheckoutEvent(
    heapStateHelper: HeapStateHelper,
    order: BasketOrder,
) : HeapEvent() {

    override val eventName: String = "selectBouquetTappedCheckout"
    override val heapOrderProperties by lazy { heapStateHelper.getOrderProperties(order = order) }
    override val params
        get() = mapOf(
            "viewOrigin" to ViewOrigin.Basket.value,
            "moduleEdited" to ModuleEdited.Bouquet.stringValue
        )
}
