/*
 * Fixed tag strings for the gift card screen, its list, its footer and the footer total, used to
 * find these elements in UI tests.
 */
package com.ralnoria.presentation.orders.giftcards.screens

object GiftCardsTestTags {
    const val ScreenTestTag = "GiftCardsScreen"
    const val GiftCardsList = "GiftCardsList"
    const val GiftCardsFooter = "GiftCardsFooter"
    const val GiftCardsFooterTotalPrice = "GiftCardsFooterTotalPrice"
}
