/*
 * Stores a composable rendering SheetSwitchRow with checked fixed at true and a change callback
 * that does nothing.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet

import androidx.compose.runtime.Composable

val paymentSheetSwitchRowOn =
    @Composable
    {
        SheetSwitchRow(
            content = "Content",
            checked = true,
            onCheckedChange = {}
        )
    }
