/*
 * Describes the event for a product card shown in a carousel, with product and discount-code data
 * taken lazily from the helper. Each read of params recomputes the delivery day offset, the
 * rewards label and the deeplink from global state, alongside the carousel type and the optional
 * filter names.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.model.Product
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.HeapProduct
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toRewardsLabel
import java.util.concurrent.TimeUnit

class HeapProductImpressionEvent(
    private val heapStateHelper: HeapStateHelper,
    private val deliveryDateManager: DeliveryDateManager,
    private val product: Product,
    private val heapCarouselType: String,
    private val selectedFiltersNames: String? = null
) : HeapEvent() {

    final override val heapProduct: HeapProduct by lazy {
        heapStateHelper.getProduct(product)
    }

    final override val heapDiscountCodeInfo: HeapDiscountCode by lazy {
        heapStateHelper.getDiscountCode()
    }

    override val eventName = "productImpression"

    override val params: Map<String, String?>
        get() = mapOf(
            "firstDeliveryDate" to calculateFirstDeliveryDate()?.toString(),
            "productCardLabel" to heapStateHelper.getRewardsDoublePoints(product).toRewardsLabel(),
            "carouselType" to heapCarouselType,
            "deeplinkName" to HeapStateManager.GlobalParameters.deeplinkUrl.get(),
            "carouselTag" to selectedFiltersNames,
        )

    /**
     * Returns the whole days from the product start date to server now, minus one and floored at
     * zero, or null when either time is missing. Example: 3.5 days truncates to 3 and is reported
     * as 2, while 0.5 days, or a start date in the future, gives 0.
     */
    private fun calculateFirstDeliveryDate(): Int? {
        product.startDate ?: return null
        deliveryDateManager.serverNowTime() ?: return null
        val diffMilSeconds = deliveryDateManager.serverNowTime()!!.time - product.startDate!!.time
        val diffDays = TimeUnit.DAYS.convert(
            diffMilSeconds,
            TimeUnit.MILLISECONDS
        ).toInt()
        return if (diffDays < 1) 0 else diffDays - 1
    }
}
