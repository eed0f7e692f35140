/*
 * Pairs a calendar date with whether it is deliverable and its delivery options.
 */
package com.ralnoria.models

import java.time.LocalDate

data class DomainDeliveryDate(
    val date: LocalDate,
    val isDateDeliverable: Boolean,
    val deliveryDateOptions: List<DomainDeliveryDateOption>
)
