/*
 * Converts one basket order into the orders attribute of a purchase request, from either a
 * DomainBasketOrder or a DomainPendingOrder. An order marked for deletion is sent as just its id
 * and a destroy flag. Otherwise the full order is sent: add-ons, first delivery, gift message,
 * duration and frequency, shipping address, shipping option and sku. Both overloads derive the
 * duration and frequency by the same rules.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.basket.model.OrderDuration
import com.ralnoria.basket.model.OrderFrequency
import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest
import com.ralnoria.utils.toLocalDate
import com.ralnoria.utils.toStringNumber
import javax.inject.Inject

internal class PurchaseOrderRequestMapper @Inject constructor() {

    /**
     * The duration here is a raw delivery count. The destroy flag is taken from the order itself.
     */
    fun mapToApi(
        input: DomainBasketOrder
    ): PurchaseRequest.Data.Attributes.OrdersAttribute =
        if (input.destroy) {
            // Only the id and the flag converted by toStringNumber are set; every other order
            // field keeps its default.
            PurchaseRequest.Data.Attributes.OrdersAttribute(
                id = input.orderId,
                destroy = input.destroy.toStringNumber()
            )
        } else {
            // Each add-on entry's value id is converted to Int. The delivery date goes through
            // toLocalDate and is then sent as a string, and a null date sends no first delivery.
            PurchaseRequest.Data.Attributes.OrdersAttribute(
                id = input.orderId,
                addonSkuIds = input.addons.map { it.value.id.toInt() },
                firstDelivery = input.deliveryDate?.let { it.toLocalDate() }?.toString(),
                giftMessage = input.giftMessage,
                productAttributes = PurchaseRequest.Data.Attributes.OrdersAttribute.ProductAttributes(
                    if (input.product?.isSubscriptionOnly == true) {
                        // A subscription-only product always sends the ONGOING count in place of
                        // its own duration.
                        OrderDuration.ONGOING.deliveryCount
                    } else
                        input.duration,
                    if (input.duration == OrderDuration.WEEKLY_52.deliveryCount) {
                        // Frequency is chosen in order: a duration equal to the 52-week count
                        // forces WEEKLY, and a subscription-only product uses its own frequency or
                        // falls back to WEEKLY. Otherwise it is MONTHLY above one delivery and
                        // SINGLE at one or fewer, so duration 3 gives MONTHLY and duration 1 gives
                        // SINGLE.
                        OrderFrequency.WEEKLY.value
                    } else if (input.product?.isSubscriptionOnly == true) {
                        input.frequency ?: OrderFrequency.WEEKLY.value
                    } else {
                        if (input.duration > 1) OrderFrequency.MONTHLY.value else OrderFrequency.SINGLE.value
                    },
                    input.lilyFree
                ),
                shippingAddressAttributes = PurchaseRequest.Data.Attributes.OrdersAttribute.ShippingAddressAttributes(
                    city = input.recipient.city,
                    company = input.recipient.company,
                    country = input.recipient.countryCode,
                    line1 = input.recipient.address1,
                    line2 = input.recipient.address2,
                    name = input.recipient.name,
                    postcode = input.recipient.postcode,
                    postcodeAnywhereUid = input.recipient.postcodeAnywhereId,
                    shippingCountryId = input.recipient.shippingCountryId
                ),
                shippingOptionId = input.shippingOption?.id,
                skuId = input.product?.id?.toInt()
            )
        }

    /**
     * deleteOrder defaults to false, so a pending order is sent in full unless the caller asks for
     * deletion.
     */
    fun mapToApi(
        input: DomainPendingOrder,
        deleteOrder: Boolean = false
    ): PurchaseRequest.Data.Attributes.OrdersAttribute =
        if (deleteOrder) {
            PurchaseRequest.Data.Attributes.OrdersAttribute(
                id = input.id,
                destroy = deleteOrder.toStringNumber()
            )
        } else {
            // Pending-order fields are nullable, so add-ons without an id are dropped, and a
            // missing address or sku leaves those fields null.
            PurchaseRequest.Data.Attributes.OrdersAttribute(
                id = input.id,
                addonSkuIds = input.addons?.mapNotNull { it.id },
                firstDelivery = input.firstDelivery?.toString(),
                giftMessage = input.giftMessage,
                productAttributes = PurchaseRequest.Data.Attributes.OrdersAttribute.ProductAttributes(
                    (if (input.sku?.isSubscriptionOnly == true) {
                        // A subscription-only sku sends the ONGOING delivery count; otherwise the
                        // order's own duration is sent, or null when it has none.
                        OrderDuration.ONGOING
                    } else
                        input.productDuration)?.deliveryCount,
                    if (input.productDuration == OrderDuration.WEEKLY_52) {
                        // The order of checks matches the basket overload but compares
                        // OrderDuration values. A missing duration counts as zero deliveries and
                        // so gives SINGLE.
                        OrderFrequency.WEEKLY.value
                    } else if (input.sku?.isSubscriptionOnly == true) {
                        (input.productFrequency ?: OrderFrequency.WEEKLY).value
                    } else {
                        // More than one delivery is sent as monthly, otherwise as a single order
                        if ((input.productDuration?.deliveryCount ?: 0) > 1) {
                            OrderFrequency.MONTHLY.value
                        } else OrderFrequency.SINGLE.value
                    },
                    input.productLilyFree
                ),
                shippingAddressAttributes = PurchaseRequest.Data.Attributes.OrdersAttribute.ShippingAddressAttributes(
                    city = input.shippingAddress?.city,
                    company = input.shippingAddress?.company,
                    country = input.shippingAddress?.country,
                    line1 = input.shippingAddress?.line1,
                    line2 = input.shippingAddress?.line2,
                    name = input.shippingAddress?.name,
                    postcode = input.shippingAddress?.postcode,
                    postcodeAnywhereUid = input.shippingAddress?.postcodeAnywhereUid,
                    shippingCountryId = input.shippingAddress?.shippingCountryId
                ),
                shippingOptionId = input.shippingOption?.id,
                skuId = input.sku?.id
            )
        }
}
