/*
 * Turns a domain Product into a ViewGiftCardItem by reading two start prices and formatting each
 * one through PriceFormatter only under the conditions below. A missing upsell image URL becomes
 * an empty string.
 */
package com.ralnoria.presentation.orders.giftcards.models.mapper

import com.ralnoria.model.Product
import com.ralnoria.presentation.ViewMapper
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItem
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItemPrice
import javax.inject.Inject

class ViewGiftCardItemMapper @Inject constructor(
    private val priceFormatter: PriceFormatter
) : ViewMapper<Product, ViewGiftCardItem> {
    override fun mapFromDomain(input: Product): ViewGiftCardItem {
        // getStartPrice(false) fills the pre-discount fields and getStartPrice(true) fills the
        // current price, both as Double.
        val defaultPrice = input.getStartPrice(false).toDouble()
        val discountedPrice = input.getStartPrice(true).toDouble()

        return ViewGiftCardItem(
            id = input.id,
            name = input.name,
            upsellImageUrl = input.upsellImageUrl.orEmpty(),
            price = ViewGiftCardItemPrice(
                pricePreDiscount = defaultPrice,
                formattedPricePreDiscount = if (defaultPrice != 0.0 && discountedPrice != defaultPrice) {
                    // Formatted only when the pre-discount price is nonzero and differs from the
                    // discounted one: 20.0 against 15.0 formats 20.0, while 20.0 against 20.0
                    // gives null.
                    priceFormatter.formatPrice(defaultPrice)
                } else {
                    null
                },
                price = discountedPrice,
                formattedPrice = if (discountedPrice != 0.0) {
                    // A zero discounted price leaves formattedPrice null, though price still
                    // stores 0.0.
                    priceFormatter.formatPrice(discountedPrice)
                } else {
                    null
                }
            )
        )
    }
}
