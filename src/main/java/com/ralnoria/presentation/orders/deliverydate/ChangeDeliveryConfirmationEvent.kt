/*
 * Outcomes of confirming a delivery change: either the new date or a wrapped exception.
 */
package com.ralnoria.presentation.orders.deliverydate

import java.time.LocalDate

sealed class ChangeDeliveryConfirmationEvent {
    /**
     * The flag says whether all deliveries moved.
     */
    data class UpdatedDeliveryDate(val date: LocalDate, val hasUpdatedAllDeliveries: Boolean) : ChangeDeliveryConfirmationEvent()
    data class Error(val exception: Exception) : ChangeDeliveryConfirmationEvent()
}
