/*
 * Flattens a DomainOrder into the legacy Order model. The product, add-ons and deliveries are
 * reduced to their ids, and the recipient goes through LegacyRecepientMapper.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.model.Order
import com.ralnoria.models.DomainOrder
import com.ralnoria.presentation.ViewMapper
import com.ralnoria.presentation.basket.mapper.LegacyRecepientMapper
import javax.inject.Inject

class LegacyOrderMapper @Inject constructor(
    private val legacyRecepientMapper: LegacyRecepientMapper
) : ViewMapper<DomainOrder, Order> {
    override fun mapFromDomain(input: DomainOrder): Order {
        return Order(
            input.id,
            legacyRecepientMapper.mapFromDomain(input.recipient),
            input.product?.id,
            input.addons.map { it.id },
            input.price,
            input.preDiscountPrice,
            input.deliveries.map { it.id },
            input.nextDeliveryId,
            input.createdDate,
            input.currency,
            input.orderType.value,
            input.productMedia,
            input.addonMedia,
            input.frequency
        )
    }

}
