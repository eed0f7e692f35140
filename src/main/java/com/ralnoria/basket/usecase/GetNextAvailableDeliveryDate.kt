/*
 * Picks the first date in list order whose deliverability check succeeds with true.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.models.DomainDeliveryDate
import javax.inject.Inject

class GetNextAvailableDeliveryDate @Inject constructor(
    private val isDeliveryDateDeliverable: IsDeliveryDateDeliverable,
) {
    operator fun invoke(deliveryDates: List<DomainDeliveryDate>): Result<DomainDeliveryDate?> {
        return try {
            deliveryDates
                .firstOrNull { isDeliveryDateDeliverable(it).getOrNull() ?: false }
                .let { Result.success(it) }
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }
}
