/*
 * Builds the "viewPaymentDetailsScreen" event with the default payment method and whether it was
 * selected. Basket and shipping data come lazily from the state helper for the whole basket.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.BasketOrder
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toHeapString
import com.ralnoria.presentation.heap.toPaymentType

class HeapNewCheckoutViewPaymentDetailsScreenEvent(
    heapStateHelper: HeapStateHelper,
    private val defaultPaymentMethodType: PaymentMethodType? = null,
    private val isDefaultPaymentMethod: Boolean
) : HeapEvent() {
    override val heapBasketAndDiscount: HeapBasketAndDiscount? by lazy { heapStateHelper.getBasketAndDiscount() }

    /**
     * The cast picks the BasketOrder? overload, since a bare null would be ambiguous with the
     * order-id overload.
     */
    override val heapShippingOptionAndDate: HeapShippingOptionAndDate? by lazy { heapStateHelper.getShippingOptionAndDate(null as BasketOrder?) }

    override val eventName: String get() = "viewPaymentDetailsScreen"

    /**
     * A null defaultPaymentMethodType gives a null entry, while the selected flag is always
     * present.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "defaultPaymentMethod" to defaultPaymentMethodType?.toPaymentType(),
            "defaultPaymentMethodSelected" to isDefaultPaymentMethod.toHeapString(),
        )
}
