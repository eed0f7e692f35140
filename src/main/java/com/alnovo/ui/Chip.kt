/*
 * Draws a selectable chip whose look switches between the selected and unselected values of one
 * OasysChipColors set. OasysChip uses isSelected to pick a text style and the background and
 * border colors. It passes the text style to its content through ProvideOasysTextStyle and centers
 * the content in a Box with theme-shaped padding. The caller holds the selection state and changes
 * it in onClick. The private previews show the chip selected, unselected, with a long one-line
 * label and with an icon.
 */
package com.alnovo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.alnovo.ui.components.OasysIcons
import com.alnovo.ui.theme.emphasis

@Composable
fun OasysChip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isSelected: Boolean,
    isEnabled: Boolean = true,
    paddingValues: PaddingValues = OasysChipDefaults.defaultPaddingValues,
    colors: OasysChipDefaults.OasysChipColors = OasysChipDefaults.defaultColors,
    content: @Composable BoxScope.() -> Unit
) {
    // Selected chips use the emphasized body-supporting style, and unselected chips use the plain
    // one; both branches copy the style only to replace its color.
    val textStyle =
        if (isSelected) {
            OasysTheme.typography.bodySupporting.emphasis().copy(color = colors.selectedTextColor)
        } else {
            OasysTheme.typography.bodySupporting.copy(color = colors.unselectedTextColor)
        }
    ProvideOasysTextStyle(value = OasysTextStyle(textStyle)) {
        // Order matters here: selectable comes first, so the whole chip, padding included, takes
        // clicks and is announced as a radio button. The caller's modifier is chained last, after
        // padding, so it acts on the inner content area rather than the outer chip.
        Box(modifier = Modifier
            .selectable(
                selected = isSelected,
                enabled = isEnabled,
                role = Role.RadioButton,
                onClick = onClick
            )
            .wrapContentSize()
            .background(
                color = if (isSelected)
                    colors.selectedBackgroundColor
                else
                    colors.unselectedBackgroundColor,
                shape = OasysTheme.shapes.buttons
            )
            .border(
                width = 1.dp,
                color = if (isSelected)
                    colors.selectedBorderColor
                else
                    colors.unselectedBorderColor,
                shape = OasysTheme.shapes.buttons
            )
            .clip(OasysTheme.shapes.buttons)
            .padding(paddingValues)
            .then(modifier),
            contentAlignment = Alignment.Center,
        ) {
            // Content runs in BoxScope, so several children stack at the center unless they set
            // their own alignment.
            content()
        }
    }
}

@Composable
@OasysPreviews
private fun Selected() {
    OasysTheme {
        OasysChip(isSelected = true,
            onClick = {}) {
            Text(text = "Chip")
        }
    }
}

@Composable
@OasysPreviews
private fun NonSelected() {
    OasysTheme {
        OasysChip(isSelected = false,
            onClick = {}) {
            Text(text = "Chip")
        }
    }
}

@Composable
@OasysPreviews
private fun LongLabel() {
    OasysTheme {
        OasysChip(
            isSelected = true,
            onClick = {},
        ) {
            // maxLines = 1 keeps the long label on a single line inside the chip.
            Text(
                text = "Очень-Очень-Очень-Очень-Очень-Очень-Очень-Длинный Facet",
                maxLines = 1
            )
        }
    }
}

@Composable
@OasysPreviews
private fun WithIcon() {
    OasysTheme {
        OasysChip(
            isSelected = true,
            onClick = {},
        ) {
            Text(
                text = "Chip"
            )
            Icon(
                imageVector = OasysIcons.Settings,
                contentDescription = null
            )
        }
    }
}
