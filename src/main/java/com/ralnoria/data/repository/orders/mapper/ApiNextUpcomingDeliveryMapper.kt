/*
 * Builds the DomainDelivery for an order's next upcoming delivery from its Attributes, copying
 * nextUpcomingDelivery field by field and turning penny amounts into prices through
 * toPriceFromPennies. The discount description is the one field taken from the order rather than
 * the delivery, through getDiscountForDelivery.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.data.datasources.orders.remote.model.response.Attributes
import com.ralnoria.models.DomainDelivery
import com.ralnoria.models.DomainOrderPricing
import com.ralnoria.models.DomainSkuAttributes
import com.ralnoria.utils.toDate
import com.ralnoria.utils.toLocalDate
import com.ralnoria.utils.toPriceFromPennies
import javax.inject.Inject

class ApiNextUpcomingDeliveryMapper @Inject constructor() {
    /**
     * A missing nextUpcomingDelivery still yields a delivery, with id 0, total 0.0 and the
     * other fields null or false.
     */
    fun mapFromApi(attributes: Attributes): DomainDelivery {

        // This is null when nextUpcomingDelivery or its deliveryOn is null, and the date below
        // then stays null too.
        val localDeliveryDate = attributes.nextUpcomingDelivery?.deliveryOn?.let { it.toLocalDate() }

        return DomainDelivery(
            id = attributes.nextUpcomingDelivery?.id ?: 0,
            date = attributes.nextUpcomingDelivery.takeIf { localDeliveryDate != null }?.let {
                localDeliveryDate?.toDate()
            },
            isEditable = attributes.nextUpcomingDelivery?.isEditable == true,
            state = attributes.nextUpcomingDelivery?.state?.toDeliveryState(),
            giftCardImageUrl = attributes.nextUpcomingDelivery?.giftCard?.cardImageUrl,
            giftMessage = attributes.nextUpcomingDelivery?.deliveryMessage,
            trackId = attributes.nextUpcomingDelivery?.trackedNumber,
            skuAttributes = DomainSkuAttributes(
                id = attributes.nextUpcomingDelivery?.skuAttributes?.id,
                name = attributes.nextUpcomingDelivery?.skuAttributes?.name,
                imageUrl = attributes.nextUpcomingDelivery?.skuAttributes?.imageUrl,
                isSelected = attributes.nextUpcomingDelivery?.skuAttributes?.isSelected == true
            ),
            domainOrderPricing = DomainOrderPricing(
                totalPreDiscount = attributes.nextUpcomingDelivery?.totalCostPreDiscountPennies?.toPriceFromPennies(),
                total = attributes.nextUpcomingDelivery?.totalCostPennies?.toPriceFromPennies() ?: 0.0,
                discount = attributes.nextUpcomingDelivery?.discountPennies?.toPriceFromPennies(),
                discountDescription = attributes.getDiscountForDelivery()?.nearestApplicationMessage,
                credited = attributes.nextUpcomingDelivery?.creditedPennies?.toPriceFromPennies(),
                postage = attributes.nextUpcomingDelivery?.shippingCostPennies?.toPriceFromPennies(),
                currency = attributes.nextUpcomingDelivery?.currency
            )
        )
    }
}
