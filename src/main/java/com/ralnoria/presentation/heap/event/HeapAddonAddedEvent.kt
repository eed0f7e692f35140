/*
 * Describes an add-on being added: its placement is the only parameter, and product, add-on,
 * basket-and-discount and order data are attached from the state helper using the order id and the
 * add-on product. Each attachment is computed on first read and then kept, so the helper runs at
 * most once per property.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.Product
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.HeapAddon
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapAddonAddedEvent(
    heapStateHelper: HeapStateHelper,
    orderId: Int? = null,
    addon: Product,
    private val placement: HeapAddon.HeapAddonPlacement,
) : HeapEvent() {

    override val eventName: String
        get() = "addonAdded"

    override val params: Map<String, String>
        get() = mapOf("placement" to placement.value)

    override val heapProduct: HeapProduct? by lazy {
        heapStateHelper.getProduct(orderId)
    }

    override val heapAddon: HeapAddon? by lazy {
        heapStateHelper.getAddon(addon, placement)
    }

    override val heapBasketAndDiscount: HeapBasketAndDiscount? by lazy {
        heapStateHelper.getBasketAndDiscount()
    }

    override val heapOrderProperties: HeapOrderProperties? by lazy {
        heapStateHelper.getOrderProperties(orderId = orderId)
    }

    /**
     * Ties this event to the AddAddon remote configuration event, which the impression event does
     * not set.
     */
    override val remoteConfigurationEvent = RemoteConfigurationEvent.AddAddon
}
