package com.ralnoria.presentation.checkout.basket.model

/**
 * Immutable data class representing an order in the basket that has formatted data for
 * display.
 */
data class ViewCheckoutOrder(
    val id: Int,
    val giftMessage: String? = null,
    val formattedPrice: String? = null,
    val formattedPricePreDiscount: String? = null,
    val skuName: String? = null,
    val addonName: String? = null,
    val subtitle: String? = null,
    val skuImage: String? = null,
    val giftCardName: String? = null,
    val giftCardImage: String? = null,
    val giftCardEditable: Boolean = false,
    val skuPrice: Double? = null,
    val currency: String? = null,
)
