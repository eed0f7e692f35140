/*
 * Describes the analytics event sent when the payment details screen is viewed. It carries the
 * rewards and Google Pay flags and the default payment method. Shipping, discount and gift voucher
 * data come lazily from the shared state helper, so each helper call runs only on the first read
 * of that property.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapGiftVouchers
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toHeapString

class HeapViewPaymentDetailsScreenEvent(
    heapStateHelper: HeapStateHelper,
    private val rewardsAvailable: Boolean,
    private val googlePayShown: Boolean,
    private val googlePayEnabled: Boolean,
    private val defaultPaymentMethod: String?,
) : HeapEvent() {
    override val eventName: String = "viewPaymentDetailsScreen"

    /**
     * Rebuilt on each read. The Boolean flags go through toHeapString, while the payment method
     * name is passed as is and may be null.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "rewardsAvailable" to rewardsAvailable.toHeapString(),
            "googlePayShown" to googlePayShown.toHeapString(),
            "googlePayEnabled" to googlePayEnabled.toHeapString(),
            "defaultPaymentMethod" to defaultPaymentMethod,
            "defaultPaymentMethodSelected" to (defaultPaymentMethod != null).toHeapString(),
        )

    /**
     * The helper is given order = null here, so no specific basket order feeds the shipping
     * lookup.
     */
    override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(order = null)
    }

    override val heapDiscountCodeInfo: HeapDiscountCode by lazy {
        heapStateHelper.getDiscountCode()
    }

    override val heapGiftVouchers: HeapGiftVouchers by lazy {
        heapStateHelper.getGiftVouchers()
    }
}
