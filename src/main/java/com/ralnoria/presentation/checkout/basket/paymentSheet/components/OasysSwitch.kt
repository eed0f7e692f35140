package com.ralnoria.presentation.checkout.basket.paymentSheet.components

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The on/off switch of the sheets and settings rows. State is hoisted: it shows checked and
 * reports taps through onCheckedChange; a null onCheckedChange leaves it read-only.
 */
@Composable
fun OasysSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, enabled = enabled)
}
