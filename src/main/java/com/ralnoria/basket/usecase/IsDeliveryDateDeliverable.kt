/*
 * Reports whether a delivery date can still be ordered, with any exception from cutoff parsing
 * returned as a failed Result.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.models.DomainDeliveryDate
import com.ralnoria.utils.DateFormatter
import java.time.LocalDateTime
import javax.inject.Inject

class IsDeliveryDateDeliverable @Inject constructor(
    private val dateFormatter: DateFormatter
) {

    operator fun invoke(deliveryDate: DomainDeliveryDate): Result<Boolean> = runCatching {
        if (deliveryDate.isDateDeliverable) {
            deliveryDate.deliveryDateOptions.any { option ->
                val cutoffDate = option.cutoff?.let { dateFormatter.getLocalDateFromISO8601DateTime(it) }
                // Options without a cutoff never count, and a cutoff equal to the current time
                // still counts as open.
                cutoffDate != null && LocalDateTime.now() <= cutoffDate
            }
        } else {
            false
        }
    }

}
