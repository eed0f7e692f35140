/*
 * Merges a pending order, given as DomainPendingOrder, into a DomainBasketOrder, using an existing
 * basket order as the base when one is given. For most fields a non-null value from the pending
 * order wins, and the existing order's value fills the gap. A few fields get fixed defaults when
 * both sides lack a value. Sku data for the main product and for addons are turned into products
 * by the injected PendingOrderSkuMapper. The class keeps no state of its own, so calls can come in
 * any order.
 */
package com.ralnoria.basket.mapper

import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.models.DomainAddonType
import com.ralnoria.models.DomainRecipient
import com.ralnoria.utils.toDate
import com.ralnoria.utils.toPriceFromPennies

import javax.inject.Inject

/**
 * Holds no state apart from the sku mapper, which it reuses for the main product, the product's
 * nested addons and the basket addons.
 */
class PendingOrderMapper @Inject constructor(
    private val pendingOrderSkuMapper: PendingOrderSkuMapper,
) {
    /**
     * localId, destroy and isRemoteOrder are read only from order, so a merge never changes them;
     * without order they become "", false and false. duration, lilyFree, price and discountAmount
     * fall back to 0, false, 0.0 and 0.0 when both sides lack them. orderId, product,
     * deliveryDate, shippingOption, shippingNote, giftMessage and token may end up null. frequency
     * is chosen by whether input.productFrequency exists, not by its value, so a present
     * productFrequency always replaces order.frequency.
     */
    fun mapToBasketOrder(input: DomainPendingOrder, order: DomainBasketOrder?): DomainBasketOrder {
        // Product, recipient and shipping option are patched onto values order already holds.
        // With no order, the product is input's sku, and shippingOption is null and input's
        // shipping data are dropped. For basket addons, associateBy keeps the last product per
        // addonKind. An empty result falls back to order's addons.
        return DomainBasketOrder(
            localId = order?.localId ?: "",
            orderId = input.id ?: order?.orderId,
            product = order?.product?.copy(
                id = input.sku?.id ?: order.product.id,
                name = input.sku?.name ?: order.product.name,
                collectionId = input.sku?.collectionId ?: order.product.collectionId,
                description = input.sku?.description ?: order.product.description,
                slug = input.sku?.slug ?: order.product.slug,
                isAddon = input.sku?.isAddon ?: order.product.isAddon,
                singleOnly = input.sku?.singleOnly ?: order.product.singleOnly,
                bundleOnly = input.sku?.bundleOnly ?: order.product.bundleOnly,
                addonKind = input.sku?.addonKind ?: order.product.addonKind,
                addons = input.sku?.addons?.map(pendingOrderSkuMapper::mapToDomainProduct)
                    ?.groupBy { it.addonKind ?: DomainAddonType.DEFAULT }
                    ?.let { if (it.isEmpty()) order.product.addons else it }
                    ?: order.product.addons,
                weight = input.sku?.weight ?: order.product.weight,
            ) ?: input.sku?.let(pendingOrderSkuMapper::mapToDomainProduct),
            addons = input.addons?.map(pendingOrderSkuMapper::mapToDomainProduct)
                ?.filter { it.addonKind != null }
                ?.associateBy { it.addonKind!! }
                ?.let { if (it.isEmpty()) order?.addons else it } ?: order?.addons ?: emptyMap(),
            duration = input.productDuration?.deliveryCount ?: order?.duration ?: 0,
            lilyFree = input.productLilyFree ?: order?.lilyFree ?: false,
            frequency = if (input.productFrequency != null) input.productFrequency.value else order?.frequency,
            recipient = if (order?.recipient != null) {
                // Each address field is merged on its own, so a pending address that carries only
                // a postcode keeps the old name, city and phone. Three source fields are renamed
                // on the way: buildingNumber to building, apartmentNumber to floorNumber and
                // postcodeAnywhereUid to postcodeAnywhereId.
                order.recipient.copy(
                    id = input.shippingAddress?.id ?: order.recipient.id,
                    name = input.shippingAddress?.name ?: order.recipient.name,
                    company = input.shippingAddress?.company ?: order.recipient.company,
                    phoneNumber = input.shippingAddress?.phoneNumber
                        ?: order.recipient.phoneNumber,
                    city = input.shippingAddress?.city ?: order.recipient.city,
                    postcode = input.shippingAddress?.postcode ?: order.recipient.postcode,
                    building = input.shippingAddress?.buildingNumber ?: order.recipient.building,
                    shippingCountryId = input.shippingAddress?.shippingCountryId
                        ?: order.recipient.shippingCountryId,
                    doorCode = input.shippingAddress?.doorCode ?: order.recipient.doorCode,
                    floorNumber = input.shippingAddress?.apartmentNumber
                        ?: order.recipient.floorNumber,
                    postcodeAnywhereId = input.shippingAddress?.postcodeAnywhereUid
                        ?: order.recipient.postcodeAnywhereId,
                )
            } else {
                // Also reached when order exists but has no recipient, so input.shippingAddress is
                // ignored in that case too and the result gets a default-constructed recipient.
                DomainRecipient()
            },
            deliveryDate = input.firstDelivery?.toDate() ?: order?.deliveryDate,
            shippingOption = if (order?.shippingOption != null) order.shippingOption.copy(
                id = input.shippingOption?.id ?: order.shippingOption.id,
                price = input.shippingOption?.pricePennies?.toPriceFromPennies()
                    ?: order.shippingOption.price,
                collectionId = input.shippingOption?.collectionId ?: order.shippingOption.collectionId,
                shippingMethodId = input.shippingOption?.shippingMethodId
                    ?: order.shippingOption.shippingMethodId,
            ) else null,
            shippingNote = input.shippingNote ?: order?.shippingNote,
            giftMessage = input.giftMessage ?: order?.giftMessage,
            price = input.totalCostPreDiscountPennies?.toPriceFromPennies() ?: order?.price ?: 0.0,
            discountAmount = input.totalDiscountedPennies?.toPriceFromPennies() ?: order?.discountAmount
            ?: 0.0,
            token = input.token ?: order?.token,
            destroy = order?.destroy ?: false,
            isRemoteOrder = order?.isRemoteOrder ?: false,
        )
    }
}
