/*
 * Wraps GiftCardsScreenPreviewWithCount, whose sample selects id 2, in OasysTheme.
 */
package com.ralnoria.presentation.orders.giftcards.screens

import androidx.compose.runtime.Composable
import com.alnovo.ui.OasysTheme

internal val GiftCardsScreenThemedPreviewWithCount: @Composable () -> Unit = {
    OasysTheme {
        GiftCardsScreenPreviewWithCount()
    }
}
