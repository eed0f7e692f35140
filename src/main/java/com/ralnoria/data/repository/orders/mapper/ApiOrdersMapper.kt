package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.common.Utils
import com.ralnoria.data.datasources.orders.remote.model.response.ApiOrderResult
import com.ralnoria.data.io.cache.model.order.OrderEntity
import com.ralnoria.utils.toPriceFromPennies
import javax.inject.Inject

class ApiOrdersMapper @Inject constructor() {

    /**
     * Returns an empty list when orderData is null. Every entity gets the same isActive and
     * hasMoreOrders, the latter true whenever pagination metadata is present.
     */
    suspend fun mapFromApi(
        input: ApiOrderResult,
        setActive: Boolean = false,
        addDetails: Boolean,
        fetchGiftCardUrl: suspend (Int?, Int?, Int?) -> String?
    ) = input.orderData?.map {
        // Missing fields fall back to zero, empty strings or empty lists, and a missing product
        // state reads as "complete", so absent data never throws here.
        OrderEntity(
            id = it.id?.toIntOrNull() ?: 0,
            shippingId = it.attributes?.shippingAddressId ?: 0,
            skuId = it.attributes?.skuId ?: 0,
            addOnSkuIds = it.attributes?.addonSkuIds ?: listOf(),
            totalCostPennies = it.attributes?.totalCostPennies.toPriceFromPennies()
                ?: 0.0,
            totalCostPreDiscount =
            it.attributes?.totalCostPreDiscountPennies.toPriceFromPennies() ?: 0.0,
            deliveryIds = input.getProduct(it)?.relationships?.deliveries?.data?.map { delivery ->
                delivery.id.toId()
            } ?: listOf(),
            nextUpcomingDelivery = it.attributes?.nextUpcomingDelivery?.id,
            dateCreated = Utils.dateFromISO8601String(it.attributes?.createdAt)?.time ?: 0L,
            skuCurrency = it.attributes?.currency ?: "",
            productType = it.attributes?.productType ?: "",
            skuMedia = it.attributes?.skuMedia?.map { skuMedia -> skuMedia.url ?: "" }
                ?: listOf(),
            addOnSkuMedia = it.attributes?.addonSkuMedia?.map { skuMedia -> skuMedia.url ?: "" }
                ?: listOf(),
            skuMediaGiftCard =
            it.attributes?.nextUpcomingDelivery?.giftCard?.cardImageUrl
                ?: if (addDetails) {
                    // Runs only when addDetails is set and the next delivery has no card image
                    // URL, once per such order, one after another.
                    fetchGiftCardUrl(
                        it.attributes?.skuId,
                        it.attributes?.giftCardImageId,
                        it.attributes?.giftCardUserImageId
                    )
                } else null,
            frequency = input.getProduct(it)?.attributes?.frequency ?: 0,
            status = input.getProduct(it)?.attributes?.state ?: "complete",
            isActive = setActive,
            hasMoreOrders = input.metaData?.pagination != null,
            shippingOptionId = it.attributes?.shippingOptionId
        )
    } ?: listOf()
}
