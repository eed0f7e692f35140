/*
 * Builds the same sample data as GiftCardsScreenPreview but sets selectedGiftCardId to 2, then
 * renders GiftCardsScreen with no-op callbacks.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.runtime.Composable
import com.ralnoria.presentation.orders.giftcards.models.GiftCardsScreenState
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItem
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItemPrice

/**
 * Id 2 exists in the generated list, since ids run from 1 to 9.
 */
internal val GiftCardsScreenPreviewWithCount: @Composable () -> Unit = {
    val state = GiftCardsScreenState(
        totalPrice = "23.0",
        selectedGiftCardId = 2
    )
    val list = (1 until 10).map {
        // Formatted prices are the raw numbers as strings; for example, id 5 has
        // formattedPricePreDiscount "5" and formattedPrice "6".
        ViewGiftCardItem(
            id = it,
            name = "Name $it",
            upsellImageUrl = "https://images.dog.ceo/breeds/terrier-russell/iguet3.jpeg",
            price = ViewGiftCardItemPrice(
                pricePreDiscount = it.toDouble(),
                formattedPricePreDiscount = "$it",
                price = (it + (it % 2)).toDouble(),
                formattedPrice = "${it + (it % 2)}"
            )
        )
    }
    GiftCardsScreen(
        onBackPressed = {},
        onSaveAndContinueClicked = {},
        onGiftCardSelected = {},
        onGiftCardViewed = {},
        giftCardsScreenState = state,
        giftCards = list,
    )
}
