/*
 * Builds the analytics event for reaching payment on a basket order. Basket, product, addon,
 * order, discount, gift-voucher and shipping sections are taken lazily from the shared
 * HeapStateHelper, so each helper call waits until the base event reads that section and is then
 * cached. It also attaches the fixed ReachPayment remote-configuration event, and sends the
 * product card's rewards label as its only parameter.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.HeapAddon
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapGiftVouchers
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toRewardsLabel

class HeapOrderPaymentEvent(
    private val heapStateHelper: HeapStateHelper,
    private val order: BasketOrder
) : HeapEvent() {

    /**
     * Basket and discount data come from helper state rather than from order, so it depends on
     * what the helper holds when this section is first read.
     */
    override val heapBasketAndDiscount: HeapBasketAndDiscount by lazy {
        heapStateHelper.getBasketAndDiscount()
    }
    override val heapProduct: HeapProduct by lazy {
        heapStateHelper.getProduct(order.product)
    }
    override val heapAddon: HeapAddon by lazy {
        heapStateHelper.getAddon(order)
    }
    override val heapOrderProperties: HeapOrderProperties by lazy {
        heapStateHelper.getOrderProperties(order)
    }
    override val heapDiscountCodeInfo: HeapDiscountCode by lazy {
        heapStateHelper.getDiscountCode()
    }
    override val heapGiftVouchers: HeapGiftVouchers by lazy {
        heapStateHelper.getGiftVouchers()
    }

    override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(order)
    }

    /**
     * A single fixed value that needs no order data, so it is assigned directly instead of being
     * made lazy.
     */
    override val remoteConfigurationEvent: RemoteConfigurationEvent.ReachPayment = RemoteConfigurationEvent.ReachPayment

    override val eventName: String
        get() = "orderPayment"

    /**
     * The label is recomputed from the helper on every read of params.
     */
    override val params: Map<String, String>
        get() = mapOf(
            "productCardLabel" to
                heapStateHelper.getRewardsDoublePoints(product = order.product).toRewardsLabel()
        )
}
