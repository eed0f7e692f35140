/*
 * Builds a DomainPendingOrder from one included order resource of a purchase response, together
 * with the related shipping option, address, sku and addon resources that the caller has already
 * picked out. Each related resource is handed to its own injected mapper. Most of the order's
 * attributes are copied straight across, while the first delivery date is parsed through
 * DateFormatter and the type, state, duration and frequency are resolved against enums. A lookup
 * that finds no match gives null instead of throwing, so a partial or unexpected response still
 * maps. The mapper keeps no state between calls.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.basket.model.DomainPendingOrderState
import com.ralnoria.basket.model.OrderDuration
import com.ralnoria.basket.model.OrderFrequency
import com.ralnoria.data.datasources.monolith.purchasing.model.response.PurchaseResponseIncluded
import com.ralnoria.models.OrderType
import com.ralnoria.utils.DateFormatter
import javax.inject.Inject

class PurchaseResponseOrderMapper @Inject constructor(
    private val shippingOptionMapper: PurchaseResponseShippingOptionMapper,
    private val addressMapper: PurchaseResponseAddressMapper,
    private val skuMapper: PurchaseResponseSkuMapper,
    private val skuMediaMapper: PurchaseResponseSkuMediaMapper,
    private val discountMapper: PurchaseResponseDiscountMapper,
    private val dateFormatter: DateFormatter,
) {
    /**
     * The related resources are not looked up here. A null argument leaves the matching domain
     * field null, and null addons give null addons, while an empty list gives an empty list.
     */
    fun mapToDomain(
        apiOrder: PurchaseResponseIncluded,
        shippingOption: PurchaseResponseIncluded?,
        address: PurchaseResponseIncluded?,
        sku: PurchaseResponseIncluded?,
        addons: List<PurchaseResponseIncluded>?,
    ): DomainPendingOrder {
        // Addons go through the same sku mapper as the main sku, and mapNotNull drops any entry it
        // maps to null. addonSkuIds is the only field with a default, an empty list when it is
        // missing. totalLoyaltyPoints is filled from the response's rewardPoints.
        return DomainPendingOrder(
            id = apiOrder.id,
            shippingOption = shippingOption?.let { shippingOptionMapper.mapToDomain(it) },
            shippingAddress = address?.let { addressMapper.mapToDomain(it) },
            firstDelivery = apiOrder.attributes?.firstDelivery?.let {
                // Only a present firstDelivery value reaches the year-month-day parser. A null one
                // leaves firstDelivery null.
                dateFormatter.getLocalDateFromYearMonthDay(
                    it
                )
            },
            firstDeliveryTime = apiOrder.attributes?.firstDeliveryTime,
            createdAt = apiOrder.attributes?.createdAt,
            productType = apiOrder.attributes?.productType?.name?.let {
                // An unrecognised product type name must not abort mapping the order, so any
                // failure in fromApiString becomes a null productType.
                runCatching { OrderType.fromApiString(it) }.getOrNull()
            },
            giftMessage = apiOrder.attributes?.giftMessage,
            shippingNote = apiOrder.attributes?.shippingNote,
            sku = sku?.let { skuMapper.mapToDomain(it) },
            addons = addons?.mapNotNull { skuMapper.mapToDomain(it) },
            occasionId = apiOrder.attributes?.occasionId,
            useCredit = apiOrder.attributes?.useCredit,
            state = apiOrder.attributes?.state?.name?.let {
                // Enum valueOf needs an exact, case-sensitive match of the constant name and
                // throws otherwise. runCatching turns that failure into a null state.
                runCatching { DomainPendingOrderState.valueOf(it) }.getOrNull()
            },
            token = apiOrder.attributes?.token,
            totalCostPennies = apiOrder.attributes?.totalCostPennies,
            totalCostPreDiscountPennies = apiOrder.attributes?.totalCostPreDiscountPennies,
            totalDiscountedPennies = apiOrder.attributes?.totalDiscountedPennies,
            totalCreditPennies = apiOrder.attributes?.totalCreditPennies,
            subscriptionSkuAmountPennies = apiOrder.attributes?.subscriptionSkuAmountPennies,
            giftCardImageId = apiOrder.attributes?.giftCardImageId,
            skuMedia = apiOrder.attributes?.skuMedia?.map { skuMediaMapper.mapToDomain(it) },
            addonSkuMedia = apiOrder.attributes?.addonSkuMedia?.map { skuMediaMapper.mapToDomain(it) },
            // Durations and frequencies without a matching enum entry map to null
            productDuration = apiOrder.attributes?.productDuration?.let { duration ->
                OrderDuration.entries.firstOrNull {
                    // Entries are checked in declaration order, so if two entries had the same
                    // deliveryCount, the first one declared would win.
                    it.deliveryCount == duration
                }
            },
            productFrequency = apiOrder.attributes?.productFrequency?.let { frequency ->
                OrderFrequency.entries.firstOrNull {
                    // Frequencies are matched on each entry's value in the same way, and the first
                    // match in declaration order wins.
                    it.value == frequency
                }
            },
            productLilyFree = apiOrder.attributes?.productLilyFree,
            firstDeliveryFinishTime = apiOrder.attributes?.firstDeliveryFinishTime,
            giftCardUserImageId = apiOrder.attributes?.giftCardUserImageId,
            skuAssociationId = apiOrder.attributes?.skuAssociationId,
            timeslotId = apiOrder.attributes?.timeslotId,
            isSelfPurchase = apiOrder.attributes?.isSelfPurchase,
            isSensitive = apiOrder.attributes?.isSensitive,
            addonSkuIds = apiOrder.attributes?.addonSkuIds ?: emptyList(),
            applicableRulesDescription = apiOrder.attributes?.applicableRulesDescription,
            totalLoyaltyPoints = apiOrder.attributes?.rewardPoints,
            discounts = apiOrder.attributes?.discounts?.map { discountMapper.mapToDomain(it) },
        )
    }
}
