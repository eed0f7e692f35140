/*
 * Converts a domain delivery into its view model. It formats the delivery date two ways and passes
 * any nested pricing to ViewOrderPricingMapper together with the shipping country id.
 */
package com.ralnoria.presentation.orders.models.mapper

import com.ralnoria.models.DomainDelivery
import com.ralnoria.presentation.orders.models.ViewDelivery
import com.ralnoria.utils.toLocalDate
import com.ralnoria.presentation.common.dates.formatToDayOrdinalMonthYear
import com.ralnoria.presentation.common.dates.formatToWeekdayDayMonth
import javax.inject.Inject

class ViewDeliveryMapper @Inject constructor(
    private val viewOrderPricingMapper: ViewOrderPricingMapper
) {

    /**
     * When the delivery has no date, both formatted date fields become empty strings rather than
     * null.
     */
    fun mapFromDomain(input: DomainDelivery, shippingCountryId: Int?) = ViewDelivery(
        id = input.id,
        date = input.date,
        dateFormattedMain = input.date?.toLocalDate()?.formatToDayOrdinalMonthYear()
            ?: "",
        dateFormattedDeliveryRow = input.date?.toLocalDate()
            ?.formatToWeekdayDayMonth(true) ?: "",
        isEditable = input.isEditable,
        trackId = input.trackId,
        skuAttributes = input.skuAttributes,
        orderPricing = input.domainOrderPricing?.let {
            // Pricing stays null when the domain delivery carries none, so a per-delivery
            // breakdown is built only when one exists.
            viewOrderPricingMapper.mapFromDomain(it, shippingCountryId)
        }
    )

}
