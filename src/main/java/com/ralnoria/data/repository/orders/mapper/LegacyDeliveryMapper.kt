/*
 * Converts deliveries in both directions between DomainDelivery and the legacy Delivery model, and
 * hands the nested shipping option to LegacyShippingOptionMapper. The two directions are not
 * symmetrical. mapFromDomain passes only the shipping option's id and flattens the SKU attributes
 * into separate fields, with no isActive or stateDrawable value. mapToDomain maps the legacy
 * shipping option through the other mapper and always builds a DomainSkuAttributes.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.model.Delivery
import com.ralnoria.models.DomainDelivery
import com.ralnoria.models.DomainSkuAttributes
import com.ralnoria.presentation.ViewMapper
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper
import javax.inject.Inject

class LegacyDeliveryMapper @Inject constructor(
    private val shippingOptionMapper: LegacyShippingOptionMapper
) : ViewMapper<DomainDelivery, Delivery> {

    override fun mapFromDomain(input: DomainDelivery): Delivery {
        return Delivery(
            input.id,
            input.date,
            input.giftMessage,
            input.state?.apiString(),
            input.isEditable,
            input.shippingOption?.id,
            input.trackId,
            input.skuAttributes?.id,
            input.skuAttributes?.name,
            input.skuAttributes?.imageUrl,
            input.skuAttributes?.isSelected,
            input.giftCardImageUrl,
            input.domainOrderPricing
        )
    }

    override fun mapToDomain(input: Delivery): DomainDelivery {
        return DomainDelivery(
            id = input.id?.toInt() ?: 0,
            date = input.date,
            isEditable = input.isEditable,
            isActive = input.isActive,
            state = input.state.toDeliveryState(),
            stateDrawable = input.stateDrawable,
            giftMessage = input.giftMessage,
            shippingOption = input.shippingOption?.let { shippingOptionMapper.mapToDomain(it) },
            trackId = input.trackId,
            skuAttributes = DomainSkuAttributes(
                id = input.getmSkuId()?.toInt(),
                name = input.getmSkuName(),
                imageUrl = input.getmSkuImageUrl(),
                isSelected = input.ismSkuIsSelected() ?: false
            ),
            giftCardImageUrl = input.giftImageUrl,
            domainOrderPricing = input.orderPricing
        )
    }
}
