/*
 * Stores a composable rendering an unselected SheetRadioRow with a no-op callback and the card
 * logo trailing.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet

import androidx.compose.runtime.Composable

val paymentSheetRadioRowWithIcon =
    @Composable
    {
        SheetRadioRow(
            title = "Title",
            selected = false,
            onOptionSelected = {},
            trailingContent = paymentSheetLogoIcon
        )
    }
