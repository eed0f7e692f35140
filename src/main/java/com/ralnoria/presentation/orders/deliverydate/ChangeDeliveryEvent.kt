/*
 * Outcomes of a date change: a failure carrying its exception, or a one-off delivery's new date.
 */
package com.ralnoria.presentation.orders.deliverydate

import java.time.LocalDate

sealed class ChangeDeliveryEvent {

    data class Error(val exception: Exception) : ChangeDeliveryEvent()
    data class UpdatedOneOffDeliveryDate(val date: LocalDate) : ChangeDeliveryEvent()
}
