/*
 * Builds sample state and nine gift card items, then renders GiftCardsScreen with them and with
 * every callback a no-op.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.runtime.Composable
import com.ralnoria.presentation.orders.giftcards.models.GiftCardsScreenState
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItem
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItemPrice

/**
 * Passes null for selectedGiftCardId, together with a fixed totalPrice string.
 */
internal val GiftCardsScreenPreview: @Composable () -> Unit = {
    val state = GiftCardsScreenState(
        totalPrice = "23.0",
        selectedGiftCardId = null,
    )
    val list = (1 until 10).map {
        // Each item uses its index from 1 to 9 as its id, and price adds it % 2, so odd ids go up
        // by one. For example, id 3 gets pre-discount 3 and price 4, while id 4 keeps 4 for both.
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
