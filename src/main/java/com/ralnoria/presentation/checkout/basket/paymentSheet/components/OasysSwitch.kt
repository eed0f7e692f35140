/*
 * Wraps the Material 3 Switch, passing checked, onCheckedChange, modifier and enabled straight
 * through, and takes its colours from OasysTheme tokens read during composition, so they follow
 * the current theme.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alnovo.ui.OasysTheme

/**
 * A switch in the Oasys selection colors. The caller owns the checked state: the switch moves only
 * when the caller passes back the new value.
 */
@Composable
fun OasysSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Checked and unchecked swap the same tokens: checked draws a primary-background thumb on a
    // selectedBorder track, while unchecked draws a selectableBorder thumb and border on a
    // primary-background track. Only three disabled colours are set; every other disabled slot
    // keeps its SwitchDefaults value.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = OasysTheme.colors.backgroundColors.primary,
            checkedTrackColor = OasysTheme.colors.stateColors.selectedBorder,
            uncheckedThumbColor = OasysTheme.colors.stateColors.selectableBorder,
            uncheckedTrackColor = OasysTheme.colors.backgroundColors.primary,
            uncheckedBorderColor = OasysTheme.colors.stateColors.selectableBorder,
            disabledCheckedTrackColor = OasysTheme.colors.interactionColors.foregroundDisabled,
            disabledUncheckedThumbColor = OasysTheme.colors.interactionColors.foregroundDisabled,
            disabledUncheckedBorderColor = OasysTheme.colors.interactionColors.foregroundDisabled,
        ),
    )
}
