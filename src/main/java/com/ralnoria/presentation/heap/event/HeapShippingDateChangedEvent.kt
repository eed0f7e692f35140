/*
 * Describes a "shippingDateChanged" event for an optional basket order. Shipping, order and
 * product details are each fetched lazily from the state helper using that order. The params
 * getter reads all three, so the first read of params triggers all three lookups. Numeric fields
 * are sent as strings, or as null when they are absent.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.presentation.heap.HeapOrderProperties
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapShippingDateChangedEvent(
    heapStateHelper: HeapStateHelper,
    order: BasketOrder? = null,
    private val newShippingDate: String,
    private val viewOrigin: ViewOrigin? = null,
) : HeapEvent() {
    override val eventName: String = "shippingDateChanged"
    override val heapShippingOptionAndDate by lazy { heapStateHelper.getShippingOptionAndDate(order = order) }
    override val heapOrderProperties by lazy { heapStateHelper.getOrderProperties(order = order) }
    /**
     * With no order, the helper receives a null product.
     */
    override val heapProduct by lazy { heapStateHelper.getProduct(product = order?.product) }
    /**
     * deliveryMovedFrom repeats the shippingDate the helper currently reports, while
     * deliveryMovedTo is the newShippingDate passed in. viewOrigin stays null unless one was
     * supplied.
     */
    override val params
        get() = mapOf(
            "orderAmount" to heapOrderProperties.orderAmount?.toString(),
            "orderCurrency" to heapOrderProperties.orderCurrency,
            "shippingDate" to heapShippingOptionAndDate.shippingDate,
            "shippingOption" to heapShippingOptionAndDate.shippingOption,
            "shippingOptionPrice" to heapShippingOptionAndDate.shippingOptionPrice?.toString(),
            "productCurrency" to heapProduct.productCurrency,
            "productName" to heapProduct.productName,
            "productPrice" to heapProduct.productPrice?.toString(),
            "productSKU" to heapProduct.productId?.toString(),
            "deliveryMovedFrom" to heapShippingOptionAndDate.shippingDate,
            "deliveryMovedTo" to newShippingDate,
            "viewOrigin" to viewOrigin?.value
        )
}
