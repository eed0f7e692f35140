/*
 * Immutable screen state that the view model swaps for copies; deliverableDates maps each fetched
 * date to whether it can be delivered.
 */
package com.ralnoria.presentation.orders.subscription.resume

import java.time.LocalDate
import java.util.HashMap

data class ResumeSubscriptionViewState(
    val orderId: Int = 0,
    val skuId: Int = 0,
    val shippingOptionId: Int? = null,
    val postcode: String? = null,
    val nextPreviousDeliveryDate: LocalDate = LocalDate.now().plusDays(1L),
    val deliverableDates: Map<LocalDate, Boolean> = HashMap(),
    val isLoading: Boolean = false
) {
    /**
     * Last key in the map's iteration order, or null while nothing has been fetched.
     */
    val lastDate: LocalDate?
        get() = deliverableDates.keys.lastOrNull()
}
