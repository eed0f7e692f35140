/*
 * One gift card row for display: id, name, image URL and price details.
 */
package com.ralnoria.presentation.orders.giftcards.models

data class ViewGiftCardItem(
    val id: Number,
    val name: String,
    val upsellImageUrl: String,
    val price: ViewGiftCardItemPrice,
)
