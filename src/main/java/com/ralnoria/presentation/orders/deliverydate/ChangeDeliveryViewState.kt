/*
 * Immutable screen state holding per-date deliverability and shipping options, the order and a
 * loading flag. lastDate is the last key in iteration order.
 */
package com.ralnoria.presentation.orders.deliverydate

import com.ralnoria.presentation.orders.models.ViewOrder
import java.time.LocalDate

data class ChangeDeliveryViewState(
    val deliverableDates: Map<LocalDate, Boolean> = hashMapOf(),
    val shippingOptionIds: Map<LocalDate, Int?> = hashMapOf(),
    val order: ViewOrder? = null,
    val isLoading: Boolean = false
) {
    val lastDate: LocalDate? get() = deliverableDates.keys.lastOrNull()
}
