/*
 * Stores a composable rendering an unselected SheetRadioRow with title, subtitle, no-op callback
 * and the alternate card logo.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet

import androidx.compose.runtime.Composable

val paymentSheetRadioRowWithSubtitle =
    @Composable
    {
        SheetRadioRow(
            title = "Title",
            selected = false,
            onOptionSelected = {},
            subtitle = "Sub Title",
            trailingContent = paymentSheetLogoIconAlt
        )
    }
