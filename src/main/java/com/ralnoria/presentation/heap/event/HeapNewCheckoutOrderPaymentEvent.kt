/*
 * Builds the "orderPayment" event for one order id, tagged with the ReachPayment remote
 * configuration event. Product, addon, order properties and shipping are looked up by that order
 * id, while the discount code and basket come from helper calls that take no id. Each lookup runs
 * lazily, only when its property is first read.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.HeapAddon
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toRewardsLabel

class HeapNewCheckoutOrderPaymentEvent(
    private val heapStateHelper: HeapStateHelper,
    private val orderId: Int?
) : HeapEvent() {
    /**
     * A null orderId is still passed through to each id-based lookup below; the results are cached
     * after first read.
     */
    override val heapProduct: HeapProduct? by lazy { heapStateHelper.getProduct(orderId) }

    override val heapAddon: HeapAddon? by lazy { heapStateHelper.getAddon(orderId) }

    override val heapOrderProperties: HeapOrderProperties? by lazy { heapStateHelper.getOrderProperties(orderId) }

    /**
     * Unlike the id-based lookups, these two calls take no order id, so they reflect the helper's
     * current basket-wide state.
     */
    override val heapDiscountCodeInfo: HeapDiscountCode? by lazy { heapStateHelper.getDiscountCode() }

    override val heapShippingOptionAndDate: HeapShippingOptionAndDate? by lazy { heapStateHelper.getShippingOptionAndDate(orderId) }

    override val heapBasketAndDiscount: HeapBasketAndDiscount? by lazy { heapStateHelper.getBasketAndDiscount() }

    override val eventName: String get() = "orderPayment"

    override val remoteConfigurationEvent = RemoteConfigurationEvent.ReachPayment

    /**
     * Recomputed on each read: unlike the lazy properties, getRewardsDoublePoints is called again
     * every time and is not cached.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "productCardLabel" to heapStateHelper.getRewardsDoublePoints(orderId).toRewardsLabel()
        )
}
