/*
 * Raw and formatted prices for one gift card; either formatted string may be null.
 */
package com.ralnoria.presentation.orders.giftcards.models

data class ViewGiftCardItemPrice(
    val pricePreDiscount: Double,
    val formattedPricePreDiscount: String?,
    val price: Double,
    val formattedPrice: String?,
) {
    /**
     * A negative price falls back to pricePreDiscount, while zero is kept: price -1.0 yields
     * pricePreDiscount.
     */
    val totalPrice: Double
        get() = if (price >= 0.0) price else pricePreDiscount
}
