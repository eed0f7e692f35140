/*
 * Turns a domain delivery date into its display form by choosing one of its delivery options and
 * formatting that option's price.
 */
package com.ralnoria.presentation.orders.deliverydate

import com.ralnoria.models.DomainDeliveryDate
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.usecases.delivery.IsDateDeliverable
import com.ralnoria.utils.toDate
import java.util.Date
import javax.inject.Inject

class ViewDeliveryDateMapper @Inject constructor(
  private val isDateDeliverable: IsDateDeliverable,
  private val priceFormatter: PriceFormatter,
) {

  fun mapFromDomain(
    input: DomainDeliveryDate,
    productStartDate: Date?,
    productEndDate: Date?,
  ): ViewDeliveryDate {
    // Takes the first option whose shipping option makes this date deliverable within the
    // product's start and end dates. If none does, it falls back to the first option, or to null
    // when the list is empty.
    val deliveryDateOption =
      input.deliveryDateOptions.firstOrNull {
        isDateDeliverable(
          date = input.date.toDate(),
          productStartDate = productStartDate,
          productEndDate = productEndDate,
          shippingOptionId = it.shippingOptionId
        )
      } ?: input.deliveryDateOptions.firstOrNull()

    return ViewDeliveryDate(
      date = input.date,
      isDateDeliverable = input.isDateDeliverable,
      shippingOptionId = deliveryDateOption?.shippingOptionId,
      price = getFormattedPrice(deliveryDateOption?.price, deliveryDateOption?.currency)
    )
  }

  private fun getFormattedPrice(price: Double?, currency: String?): String? {
    // A missing or zero price gives null rather than a formatted zero.
    return if (price == null || price == 0.0) {
      null
    } else {
      priceFormatter.formatPrice(price, currency)
    }
  }
}
