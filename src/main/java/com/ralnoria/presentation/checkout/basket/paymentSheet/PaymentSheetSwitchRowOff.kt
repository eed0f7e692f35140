/*
 * Stores a composable rendering SheetSwitchRow with checked fixed at false and a change callback
 * that does nothing.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet

import androidx.compose.runtime.Composable

val paymentSheetSwitchRowOff =
    @Composable
    {
        SheetSwitchRow(
            content = "Content",
            checked = false,
            onCheckedChange = {}
        )
    }
