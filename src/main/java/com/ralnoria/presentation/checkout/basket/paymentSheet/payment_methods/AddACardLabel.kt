/*
 * Shows the localized add-a-card text as one text element, meant to sit inside a row.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.payment_methods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralnoria.presentation.checkout.R
import com.alnovo.ui.OasysText

@Composable
fun RowScope.AddACardLabel() {
    OasysText(
        text = stringResource(id = R.string.checkout_payment_methods_sheet_add_a_card),
    )
}
