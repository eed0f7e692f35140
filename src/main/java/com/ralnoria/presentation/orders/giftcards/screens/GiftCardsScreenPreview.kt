package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.runtime.Composable
import com.ralnoria.presentation.orders.giftcards.models.GiftCardsScreenState
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItem
import com.ralnoria.presentation.orders.giftcards.models.ViewGiftCardItemPrice

/**
 * Preview state with count = null, for comparison with the count = 2 variant.
 */
internal val GiftCardsScreenPreview: @Composable () -> Unit = {
    val state = GiftCardsScreenState(
        name = "23.0",
        count = null,
    )
    val list = (1 until 10).map {
        // Nine items (1 until 10 excludes 10). discountedAmount rounds odd ids up to even: 3 gives
        // 4, 4 stays 4.
        ViewGiftCardItem(
            id = it,
            name = "Name $it",
            image = "https://images.dog.ceo/breeds/terrier-russell/iguet3.jpeg",
            price = ViewGiftCardItemPrice(
                id = it,
                amount = "$it",
                discountedAmount = it + (it % 2),
                readableDiscountedAmount = "${it + (it % 2)}"
            )
        )
    }
    GiftCardsScreen(
        onDismissClicked = {},
        onPurchaseGiftCardClicked = {},
        onGiftCardPurchased = {},
        onRedeemGiftCardClicked = {},
        state = state,
        list = list,
    )
}
