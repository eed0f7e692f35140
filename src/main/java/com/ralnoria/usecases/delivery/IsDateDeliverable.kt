/*
 * Checks whether a date is deliverable by passing it to the delivery repository. One variant takes
 * the full product and shipping option models, and the other takes their raw start date, end date
 * and shipping option id, any of which may be null.
 */
package com.ralnoria.usecases.delivery

import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainShippingOption
import com.ralnoria.repository.DeliveryRepository

import java.util.Date

import javax.inject.Inject

class IsDateDeliverable @Inject constructor(
    private val deliveryRepository: DeliveryRepository
) {

    operator fun invoke(date: Date, product: DomainProduct, shippingOption: DomainShippingOption) =
            deliveryRepository.isDateDeliverable(date, product, shippingOption)

    operator fun invoke(date: Date, productStartDate: Date?, productEndDate: Date?, shippingOptionId: Int?) =
        deliveryRepository.isDateDeliverable(date, productStartDate, productEndDate, shippingOptionId)
}
