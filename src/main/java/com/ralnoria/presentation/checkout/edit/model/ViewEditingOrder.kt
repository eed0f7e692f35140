/*
 * Holds, as one immutable value, the text and flags describing an order being edited: its item, a
 * default add-on, a vase or pot add-on, a gift card, delivery, shipping and subscription settings.
 */
package com.ralnoria.presentation.checkout.edit.model

import com.ralnoria.basket.model.OrderDuration
import com.ralnoria.basket.model.OrderFrequency
import com.ralnoria.models.DomainAddonType
import com.ralnoria.models.OrderType

/**
 * Only id and orderType are required, and every other field defaults to null or false, so partial
 * instances can be built and extended with copy. Prices are preformatted strings paired with
 * pre-discount strings. Vase and pot add-ons share one set of fields, which vaseOrPotAddonType
 * distinguishes, while their availability flags stay separate.
 */
data class ViewEditingOrder(
    val id: Int,
    val orderType: OrderType,
    val skuName: String? = null,
    val skuImage: String? = null,
    val skuPrice: String? = null,
    val skuPricePreDiscount: String? = null,
    val defaultAddonName: String? = null,
    val defaultAddonImage: String? = null,
    val defaultAddonPrice: String? = null,
    val defaultAddonPricePreDiscount: String? = null,
    val defaultAddonsAvailable: Boolean = false,
    val vaseOrPotAddonName: String? = null,
    val vaseOrPotAddonImage: String? = null,
    val vaseOrPotAddonPrice: String? = null,
    val vaseOrPotAddonPricePreDiscount: String? = null,
    val vaseAddonsAvailable: Boolean = false,
    val potAddonsAvailable: Boolean = false,
    val vaseOrPotAddonType: DomainAddonType? = null,
    val giftCardName: String? = null,
    val giftCardImage: String? = null,
    val giftCardMessage: String? = null,
    val giftCardPrice: String? = null,
    val giftCardPricePreDiscount: String? = null,
    val giftCardEditable: Boolean = false,
    val address: String? = null,
    val deliveryDate: String? = null,
    val shippingOption: String? = null,
    val shippingPrice: String? = null,
    val subscriptionDuration: OrderDuration? = null,
    val subscriptionFrequency: OrderFrequency? = null
)
