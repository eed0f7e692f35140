/*
 * Updates a delivery's date, gift message and shipping option through the delivery repository.
 */
package com.ralnoria.usecases.delivery

import com.ralnoria.repository.DeliveryRepository

import java.time.LocalDate

import javax.inject.Inject

class UpdateDelivery @Inject constructor(
        private val deliveryRepository: DeliveryRepository
) {

    /**
     * runCatching turns any repository failure into a failed Result. shouldUpdateAllDeliveries
     * defaults to false.
     */
    suspend operator fun invoke(deliveryId: Number,
                                date: LocalDate?,
                                giftMessage: String? = null,
                                shouldUpdateAllDeliveries: Boolean = false,
                                shippingOptionId: Int? = null
    ): Result<Unit> = runCatching {
        deliveryRepository.updateDelivery(deliveryId, date, giftMessage, shouldUpdateAllDeliveries, shippingOptionId)
    }
}
