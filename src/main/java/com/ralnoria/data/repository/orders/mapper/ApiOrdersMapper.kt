/*
 * Turns a remote order response into cached OrderEntity rows, one per order record, putting a
 * default (0, 0.0, an empty string or an empty list) in each missing field. Delivery ids,
 * frequency and state come from the order's product, which getProduct finds among the included
 * records. The gift card image URL is taken from the next upcoming delivery when it has one.
 * Otherwise the caller's suspend callback is asked, but only when addDetails is true.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.common.Utils
import com.ralnoria.data.datasources.orders.remote.model.response.ApiOrderResult
import com.ralnoria.data.io.cache.model.order.OrderEntity
import com.ralnoria.utils.toPriceFromPennies
import javax.inject.Inject

/**
 * Holds no state; everything it needs arrives through the parameters of mapFromApi.
 */
class ApiOrdersMapper @Inject constructor() {

    /**
     * Returns an empty list when orderData is null. Every entity gets the same isActive and
     * isPaginated, the latter true whenever pagination metadata is present.
     */
    suspend fun mapFromApi(
        input: ApiOrderResult,
        setActive: Boolean = false,
        addDetails: Boolean,
        fetchGiftCardUrl: suspend (Int?, Int?, Int?) -> String?
    ) = input.getOrderData()?.map {
        // The id falls back to 0 when it is missing or not numeric, so "12a" becomes 0, and
        // malformed orders can share id 0. createdDate is epoch milliseconds, or 0 when parsing
        // fails. getProduct rescans the included list on each of its three calls per order.
        OrderEntity(
            id = it.id?.toIntOrNull() ?: 0,
            recipientId = it.attributes?.shippingAddressId ?: 0,
            skuId = it.attributes?.skuId ?: 0,
            addonIds = it.attributes?.addonSkuIds ?: listOf(),
            totalPrice = it.attributes?.totalCostPennies.toPriceFromPennies()
                ?: 0.0,
            totalPricePreDiscount =
            it.attributes?.totalCostPreDiscountPennies.toPriceFromPennies() ?: 0.0,
            deliveryIds = input.getProduct(it)?.relationships?.deliveries?.data?.map { delivery ->
                delivery.id.toId()
            } ?: listOf(),
            nextDeliveryId = it.attributes?.nextUpcomingDelivery?.id,
            createdDate = Utils.dateFromISO8601String(it.attributes?.createdAt)?.time ?: 0L,
            currency = it.attributes?.currency ?: "",
            orderType = it.attributes?.productType ?: "",
            productMedia = it.attributes?.skuMedia?.map { skuMedia -> skuMedia.url ?: "" }
                ?: listOf(),
            addonMedia = it.attributes?.addonSkuMedia?.map { skuMedia -> skuMedia.url ?: "" }
                ?: listOf(),
            giftCardImageUrl =
            it.attributes?.nextUpcomingDelivery?.giftCard?.cardImageUrl
                ?: if (addDetails) {
                    // The callback is awaited once per order that lacks a delivery gift card, one
                    // order after another, since map suspends on each element. A null result
                    // leaves the URL null.
                    fetchGiftCardUrl(
                        it.attributes?.skuId,
                        it.attributes?.giftCardImageId,
                        it.attributes?.giftCardUserImageId
                    )
                } else null,
            frequency = input.getProduct(it)?.attributes?.frequency ?: 0,
            state = input.getProduct(it)?.attributes?.state ?: "complete",
            isActive = setActive,
            isPaginated = input.getMetaData()?.pagination != null,
            shippingOptionId = it.attributes?.shippingOptionId
        )
    } ?: listOf()
}
