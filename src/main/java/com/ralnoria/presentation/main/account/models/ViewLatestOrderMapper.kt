/*
 * Converts a domain order into the latest-order view model by formatting the next delivery date
 * and turning every missing text into an empty string.
 */
package com.ralnoria.presentation.main.account.models

import com.ralnoria.models.DomainOrder
import com.ralnoria.presentation.ViewMapper
import com.ralnoria.utils.DateFormatter
import javax.inject.Inject

class ViewLatestOrderMapper @Inject constructor(
    private val dateFormatter: DateFormatter,
) : ViewMapper<DomainOrder, ViewLatestOrder> {
    override fun mapFromDomain(input: DomainOrder): ViewLatestOrder {
        return ViewLatestOrder(
            id = input.id,
            recipientName = input.recipient.name?.orEmpty() ?: "",
            deliveryDate = input.nextDelivery?.date?.let { date ->
                dateFormatter.formatToWeekdayDayMonth(
                    date = date
                )
            }.orEmpty(),
            imageUrl = input.product?.mainImageUrl.orEmpty(),
            orderType = input.orderType,
        )
    }
}
