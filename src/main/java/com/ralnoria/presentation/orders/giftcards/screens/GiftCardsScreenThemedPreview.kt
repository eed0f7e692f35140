/*
 * Wraps GiftCardsScreenPreview in OasysTheme so the screen draws with that theme.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.runtime.Composable
import com.alnovo.ui.OasysTheme

internal val GiftCardsScreenThemedPreview: @Composable () -> Unit = {
    OasysTheme {
        GiftCardsScreenPreview()
    }
}
