/*
 * Builds the order-confirmation analytics event from a basket order and an optional payment
 * method. Product, addon, order, shipping, basket, discount and gift-voucher sections come from
 * the shared HeapStateHelper through lazy properties, so no helper call runs until the base event
 * first reads a section. After that first read the value is cached for the life of this event. The
 * remote-configuration payload is the one part computed eagerly, when the event is constructed.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.HeapAddon
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapGiftVouchers
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toPaymentType
import com.ralnoria.presentation.heap.toRewardsLabel
import com.ralnoria.utils.toPenniesFromPrice

class HeapOrderConfirmationEvent(
    private val heapStateHelper: HeapStateHelper,
    private val order: BasketOrder,
    private val paymentMethod: PaymentMethodType? = null,
) : HeapEvent() {

    /**
     * Each lazy section reads helper state at first access, not at construction, so state changes
     * made between creating and reading the event show up in the result.
     */
    override val heapProduct: HeapProduct by lazy {
        heapStateHelper.getProduct(order.product)
    }
    override val heapAddon: HeapAddon by lazy {
        heapStateHelper.getAddon(order)
    }
    override val heapOrderProperties: HeapOrderProperties by lazy {
        heapStateHelper.getOrderProperties(order)
    }
    override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(order)
    }

    override val heapBasketAndDiscount: HeapBasketAndDiscount by lazy {
        heapStateHelper.getBasketAndDiscount()
    }

    /**
     * Not lazy: the order total is converted with toPenniesFromPrice and the order ID with toLong
     * as soon as the event is created, and a null orderId stays null.
     */
    override val remoteConfigurationEvent: RemoteConfigurationEvent.OrderConfirmed =
        RemoteConfigurationEvent.OrderConfirmed(
            revenue = order.getTotalPrice().toPenniesFromPrice(),
            orderId = order.orderId?.toLong()
        )

    override val heapDiscountCodeInfo: HeapDiscountCode by lazy {
        heapStateHelper.getDiscountCode()
    }
    override val heapGiftVouchers: HeapGiftVouchers by lazy {
        heapStateHelper.getGiftVouchers()
    }

    override val eventName: String
        get() = "orderConfirmation"

    override val params: Map<String, String>
        get() = buildMap {
            // params is a getter, so the helper is queried again and a fresh map is built on every
            // read.
            put("productCardLabel",
                heapStateHelper.getRewardsDoublePoints(product = order.product)
                .toRewardsLabel())

            // The key is left out when no payment method was passed or when toPaymentType gives
            // null.
            paymentMethod?.toPaymentType()?.let {
                put("paymentMethod", it)
            }
        }
}
