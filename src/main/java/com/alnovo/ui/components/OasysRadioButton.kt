/*
 * Wraps Material3 RadioButton with colors from the Oasys state and interaction color sets.
 */
package com.alnovo.ui.components

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alnovo.ui.OasysTheme

/**
 * A radio button in the Oasys selection colors. A null onClick leaves the click to the row that
 * holds it.
 */
@Composable
fun OasysRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // When disabled, the selected and unselected rings collapse to the same foregroundDisabled
    // color. A disabled radio then shows its state only by whether the inner dot is drawn.
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = RadioButtonDefaults.colors(
            selectedColor = OasysTheme.colors.stateColors.selectedBorder,
            unselectedColor = OasysTheme.colors.stateColors.selectableBorder,
            disabledSelectedColor = OasysTheme.colors.interactionColors.foregroundDisabled,
            disabledUnselectedColor = OasysTheme.colors.interactionColors.foregroundDisabled,
        ),
    )
}
