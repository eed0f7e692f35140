/*
 * Checks whether a chosen date is still deliverable. It either fetches delivery dates for a
 * product, postcode and shipping option, or uses a list the caller already holds.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.models.DomainDeliveryDate
import com.ralnoria.usecases.delivery.GetDeliveryDates
import java.time.LocalDate
import javax.inject.Inject

class IsOrderDeliverable @Inject constructor(
    private val getDeliveryDates: GetDeliveryDates,
    private val isDeliveryDateDeliverable: IsDeliveryDateDeliverable,
) {

    suspend operator fun invoke(selectedDeliveryDate: LocalDate, skuId: Int, postcode: String?, shippingOptionId: Int?) : Boolean {
          val deliveryDates = getDeliveryDates.invoke(
            skuId = skuId,
            fromDate = selectedDeliveryDate,
            postcode = postcode,
            shippingOptionId = shippingOptionId
          ).getOrNull()

         // A failed fetch counts as no dates, so the answer is false rather than an error.
         return getDateAvailability(selectedDeliveryDate, deliveryDates ?: emptyList())
    }

    operator fun invoke(selectedDeliveryDate: LocalDate, deliveryDates: List<DomainDeliveryDate>) : Boolean {
        return getDateAvailability(selectedDeliveryDate, deliveryDates)
    }

    private fun getDateAvailability(
        selectedDeliveryDate: LocalDate,
        deliveryDates: List<DomainDeliveryDate>) : Boolean {
            // Only the first entry whose date matches is checked. A date not in the list, or a
            // failed deliverability check, both give false.
            deliveryDates.find { it.date == selectedDeliveryDate }?.let{ selectedDateInfo -> return isDeliveryDateDeliverable.invoke(selectedDateInfo).getOrDefault(false)
            } ?: return false

    }
}
