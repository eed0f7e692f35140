/*
 * Turns a cached order row, plus its separately loaded product, recipient, add-ons and deliveries,
 * into a DomainOrder. Most fields are copied across as they are, createdDate is rebuilt as a Date
 * from the stored value, and the stored type and state strings are parsed into enums.
 */
package com.ralnoria.data.datasources.orders.local

import com.ralnoria.data.io.cache.model.order.OrderEntity
import com.ralnoria.models.DomainDelivery
import com.ralnoria.models.DomainOrder
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainRecipient
import com.ralnoria.models.OrderState
import com.ralnoria.models.OrderType
import com.ralnoria.models.OrderTypeMissingException
import java.util.Date
import javax.inject.Inject

class EntityOrderMapper @Inject constructor() {

    fun mapFromCache(
        input: OrderEntity,
        product: DomainProduct,
        recipient: DomainRecipient,
        addons: List<DomainProduct>,
        deliveries: List<DomainDelivery>
    ): DomainOrder {
        // If fromApiString gives null, mapping stops with OrderTypeMissingException, so no order
        // is ever built without a type.
        val type = OrderType.fromApiString(input.orderType)
            ?: throw OrderTypeMissingException()

        // For state, a null value or a name that matches no OrderState constant throws inside
        // runCatching, and the order falls back to complete.
        return DomainOrder(
            id = input.id,
            product = product,
            recipient = recipient,
            addons = addons,
            price = input.totalPrice,
            preDiscountPrice = input.totalPricePreDiscount,
            deliveries = deliveries,
            nextDeliveryId = input.nextDeliveryId,
            createdDate = Date(input.createdDate),
            currency = input.currency,
            orderType = type,
            productMedia = input.productMedia,
            addonMedia = input.addonMedia,
            giftCardImage = input.giftCardImageUrl,
            frequency = input.frequency,
            state = runCatching { OrderState.valueOf(input.state!!) }.getOrNull() ?: OrderState.complete,
            isActive = input.isActive,
            isPaginated = input.isPaginated,
            shippingOptionId = input.shippingOptionId
        )
    }
}
