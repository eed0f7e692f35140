/*
 * Screen state holding the footer total text, one selected card id and a loading flag; only the id
 * decides hasItemsSelected.
 */
package com.ralnoria.presentation.orders.giftcards.models

data class GiftCardsScreenState(
    val totalPrice: String = "",
    val selectedGiftCardId: Number? = null,
    val isLoading: Boolean = false
) {
    fun hasItemsSelected(): Boolean = selectedGiftCardId != null
}
