/*
 * Flattens a pending basket order into the flat display model used when editing an order at
 * checkout, turning domain prices into formatted strings. The injected price formatter renders
 * product and addon prices, and its pennies variant renders the shipping price. The date formatter
 * renders the first delivery date. Addons are sorted by kind into three slots, each feeding its
 * own name, image and price fields. Most missing domain values pass through as null, with
 * fallbacks for the id, the order type, gift card editability and the delivery date.
 */
package com.ralnoria.presentation.checkout.edit.model.mapper

import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.models.DomainAddonType
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.checkout.edit.model.ViewEditingOrder
import com.ralnoria.presentation.common.ViewMapper
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.utils.DateFormatter
import java.time.LocalDate
import javax.inject.Inject

class ViewEditingOrderMapper @Inject constructor(
    private val dateFormatter: DateFormatter,
    private val priceFormatter: PriceFormatter,
) : ViewMapper<DomainPendingOrder, ViewEditingOrder> {
    override fun mapFromDomain(input: DomainPendingOrder): ViewEditingOrder {
        // Only the first addon of each kind group is used and later matches are ignored; a null
        // addon list leaves all three slots null.
        val defaultAddon = input.addons?.firstOrNull { it.addonKind == DomainAddonType.DEFAULT }
        // Vase and pot addons share one slot, so the chosen addon's kind is also exposed as
        // vaseOrPotAddonType for the view to tell them apart.
        val vaseOrPotAddon = input.addons?.firstOrNull { it.addonKind == DomainAddonType.VASE || it.addonKind == DomainAddonType.POT }
        val giftCardAddon = input.addons?.firstOrNull { it.addonKind == DomainAddonType.STANDARD_GIFT_CARD || it.addonKind == DomainAddonType.PREMIUM_GIFT_CARD }
        // A missing id becomes 0 and a missing product type becomes ONE_OFF, so these two fields
        // are never null.
        return ViewEditingOrder(
            id = input.id ?: 0,
            orderType = input.productType ?: OrderType.ONE_OFF,
            subscriptionDuration = input.productDuration,
            subscriptionFrequency = input.productFrequency,
            skuName = input.sku?.name,
            skuImage = input.skuMedia?.firstOrNull()?.url,
            skuPrice = input.sku?.price?.let {
                // Every price is formatted with the order's currency, which is passed through even
                // when it is null.
                priceFormatter.formatPrice(
                    price = it,
                    currency = input.currency,
                )
            },
            skuPricePreDiscount = input.sku?.pricePreDiscount?.let {
                priceFormatter.formatPrice(
                    price = it,
                    currency = input.currency,
                )
            },
            giftCardName = giftCardAddon?.name,
            giftCardMessage = input.giftMessage,
            giftCardImage = giftCardAddon?.imageUrl,
            giftCardPrice = giftCardAddon?.price?.let {
                priceFormatter.formatPrice(
                    price = it,
                    currency = input.currency,
                )
            },
            giftCardPricePreDiscount = giftCardAddon?.pricePreDiscount?.let {
                priceFormatter.formatPrice(
                    price = it,
                    currency = input.currency,
                )
            },
            giftCardEditable = input.shippingOption?.giftCardEditable ?: false,
            address = input.shippingAddress?.getFullAddress(),
            deliveryDate = runCatching {
                // If the formatter throws or there is no first delivery, the value falls back to
                // today's date in LocalDate's ISO text, which is not in the full-style format.
                input.firstDelivery?.let {
                    dateFormatter.formatFullStyle(it)
                }
            }.getOrNull() ?: LocalDate.now().toString(),
            shippingOption = input.shippingOption?.name,
            shippingPrice = input.shippingOption?.pricePennies?.let {
                // The shipping price is held in pennies, so it goes through the pennies formatter,
                // unlike the other prices here.
                priceFormatter.formatPriceFromPennies(
                    price = it,
                    currency = input.currency,
                )
            },
            defaultAddonName = defaultAddon?.name,
            defaultAddonImage = defaultAddon?.imageUrl,
            defaultAddonPrice = defaultAddon?.price?.let {
                priceFormatter.formatPrice(
                    price = it,
                    currency = input.currency,
                )
            },
            defaultAddonPricePreDiscount = defaultAddon?.pricePreDiscount?.let {
                priceFormatter.formatPrice(
                    price = it,
                    currency = input.currency,
                )
            },
            defaultAddonsAvailable = input.canPickDefaultAddons,
            vaseOrPotAddonName = vaseOrPotAddon?.name,
            vaseOrPotAddonImage = vaseOrPotAddon?.imageUrl,
            vaseOrPotAddonPrice = vaseOrPotAddon?.price?.let {
                priceFormatter.formatPrice(
                    price = it,
                    currency = input.currency,
                )
            },
            vaseOrPotAddonPricePreDiscount = vaseOrPotAddon?.pricePreDiscount?.let {
                priceFormatter.formatPrice(
                    price = it,
                    currency = input.currency,
                )
            },
            vaseAddonsAvailable = input.canPickVaseAddons,
            potAddonsAvailable = input.canPickPotAddons,
            vaseOrPotAddonType = vaseOrPotAddon?.addonKind,
        )
    }
}
