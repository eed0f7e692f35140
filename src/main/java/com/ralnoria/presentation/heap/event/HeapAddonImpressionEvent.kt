/*
 * Reports an add-on being shown, sending its placement and lazily attaching product and add-on
 * data from the state helper.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.Product
import com.ralnoria.presentation.heap.HeapAddon
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapAddonImpressionEvent(
    heapStateHelper: HeapStateHelper,
    addon: Product,
    private val placement: HeapAddon.HeapAddonPlacement,
    orderId: Int?
) : HeapEvent() {

    override val eventName: String
        get() = "addonImpression"

    override val params: Map<String, String>
        get() = mapOf("placement" to placement.value)

    /**
     * Unlike the added event, orderId has no default here, and no basket or order data is
     * attached.
     */
    override val heapProduct: HeapProduct? by lazy {
        heapStateHelper.getProduct(orderId)
    }

    override val heapAddon: HeapAddon? by lazy {
        heapStateHelper.getAddon(addon, placement)
    }
}
