/*
 * Stores a composable rendering a selected SheetRadioRow titled "Title" with a no-op selection
 * callback.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet

import androidx.compose.runtime.Composable

val paymentSheetRadioRow =
    @Composable
    {
        SheetRadioRow(
            title = "Title",
            selected = true,
            onOptionSelected = {},
        )
    }
