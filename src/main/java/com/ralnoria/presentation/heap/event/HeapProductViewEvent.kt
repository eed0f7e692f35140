/*
 * Describes the event for opening a product's details, with product and discount-code data
 * resolved lazily through the helper. Params are rebuilt on each read with the product's rewards
 * label and the optional carousel type. Unlike its sibling events, it also names a remote
 * configuration event.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.Product
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toRewardsLabel

class HeapProductViewEvent(
    private val heapStateHelper: HeapStateHelper,
    private val product: Product,
    private val carouselType: String? = null
) : HeapEvent() {

    final override val heapProduct: HeapProduct by lazy {
        heapStateHelper.getProduct(product)
    }

    final override val heapDiscountCodeInfo: HeapDiscountCode by lazy {
        heapStateHelper.getDiscountCode()
    }

    override val remoteConfigurationEvent = RemoteConfigurationEvent.ViewProductDetails

    override val eventName = "productView"

    /**
     * carouselType stays null when the constructor default is used.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "productCardLabel" to heapStateHelper.getRewardsDoublePoints(product).toRewardsLabel(),
            "carouselType" to carouselType
        )
}
