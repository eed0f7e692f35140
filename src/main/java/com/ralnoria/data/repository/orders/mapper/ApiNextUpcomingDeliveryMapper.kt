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
     * A missing nextUpcomingDelivery still yields a delivery, with id 0, totalCost 0.0 and the
     * other fields null or false.
     */
    fun mapFromApi(attributes: Attributes): DomainDelivery {

        // The date is parsed once here so that the date field below can test whether parsing gave
        // a value.
        val localDeliveryDate = attributes.nextUpcomingDelivery?.deliveryOn?.let { toLocalDate(it) }

        return DomainDelivery(
            id = attributes.nextUpcomingDelivery?.id ?: 0,
            date = attributes.nextUpcomingDelivery.takeIf { localDeliveryDate != null }?.let {
                // Null when deliveryOn is absent or toLocalDate returned null.
                localDeliveryDate?.toDate()
            },
            isEditable = attributes.nextUpcomingDelivery?.isEditable == true,
            state = attributes.nextUpcomingDelivery?.state?.toDeliveryState(),
            giftCardUrl = attributes.nextUpcomingDelivery?.giftCard?.cardImageUrl,
            deliveryMessage = attributes.nextUpcomingDelivery?.deliveryMessage,
            trackingNumber = attributes.nextUpcomingDelivery?.trackedNumber,
            skuAttributes = DomainSkuAttributes(
                id = attributes.nextUpcomingDelivery?.skuAttributes?.id,
                name = attributes.nextUpcomingDelivery?.skuAttributes?.name,
                imageUrl = attributes.nextUpcomingDelivery?.skuAttributes?.imageUrl,
                isSelected = attributes.nextUpcomingDelivery?.skuAttributes?.isSelected == true
            ),
            orderPricing = DomainOrderPricing(
                totalCostPreDiscount = attributes.nextUpcomingDelivery?.totalCostPreDiscountPennies?.toPriceFromPennies(),
                totalCost = attributes.nextUpcomingDelivery?.totalCostPennies?.toPriceFromPennies() ?: 0.0,
                discount = attributes.nextUpcomingDelivery?.discountPennies?.toPriceFromPennies(),
                nextDiscountMessage = attributes.getDiscountForDelivery()?.nearestApplicationMessage,
                credits = attributes.nextUpcomingDelivery?.creditedPennies?.toPriceFromPennies(),
                shippingCost = attributes.nextUpcomingDelivery?.shippingCostPennies?.toPriceFromPennies(),
                currencyUnit = attributes.nextUpcomingDelivery?.currency
            )
        )
    }
}
