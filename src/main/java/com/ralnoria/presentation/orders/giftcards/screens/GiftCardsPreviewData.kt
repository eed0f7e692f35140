/*
 * Supplies fixed values for previews: a total string and a builder that makes a gift card item
 * from an id.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItem
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItemPrice

/**
 * Sample gift cards and total for the screen's previews.
 */
internal object GiftCardsPreviewData {
    const val Price = "£35"

    /**
     * Every item costs the same 5.0 and has no discount label. Only the id and the name built from
     * it differ, so createViewGiftCardItem(3) gives "Gift card 3".
     */
    fun createViewGiftCardItem(id: Int) = ViewGiftCardItem(
        id = id,
        name = "Gift card $id",
        upsellImageUrl = "",
        price = ViewGiftCardItemPrice(
            pricePreDiscount = 5.0,
            formattedPricePreDiscount = null,
            price = 5.0,
            formattedPrice = "£5",
        ),
    )
}
