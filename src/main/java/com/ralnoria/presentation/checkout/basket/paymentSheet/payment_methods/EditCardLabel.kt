/*
 * Shows the localized edit-card payment method text, meant to sit inside a row.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.payment_methods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralnoria.presentation.checkout.R
import com.alnovo.ui.OasysText

@Composable
fun RowScope.EditCardLabel() {
    // The string is resolved at composition, so it follows the current locale.
    OasysText(
        text = stringResource(R.string.checkout_edit_card_payment_method),
    )
}
