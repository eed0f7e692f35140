/*
 * Builds the row layouts used on a checkout payment sheet: an action row ending in an arrow, a
 * switch row and a bordered radio option row, plus previews of the last two. Every row fills the
 * width and makes the whole row respond to taps. The caller's modifier is chained after the row's
 * own click handling (and, for the radio row, after its border, background, clip and padding), so
 * padding passed in stays inside the tappable area. The icon-id overload of SheetActionRow only
 * builds a trailing lambda and delegates to the lambda overload. State is hoisted: no row
 * remembers its checked or selected value, so callers must feed the new value back.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.components.OasysSwitch
import com.ralnoria.presentation.common.SvgIcon
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysRadioButton
import com.alnovo.ui.theme.emphasis

/**
 * The row is clickable even when onClick is null; the tap then does nothing.
 */
@Composable
fun SheetActionRow(
    content: String,
    trailing: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) =
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick?.invoke() })
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OasysText(content, style = OasysTheme.typography.bodyBody)
        // The weighted spacer takes the leftover width, pushing trailing content and the arrow to
        // the end of the row.
        Spacer(Modifier.weight(1f))
        if (trailing != null) trailing()
        // The arrow is drawn on every action row, whether or not trailing content is given.
        Icon(painterResource(R.drawable.checkout_action_arrow), "")
    }

@Composable
fun SheetActionRow(content: String, iconId: Int? = null, onClick: (() -> Unit)? = null, modifier: Modifier = Modifier) {
    // A null iconId gives a null trailing, so only the arrow follows the text; otherwise the icon
    // is drawn at a fixed 32dp height.
    val trailing: @Composable (() -> Unit)? = iconId?.let { { SvgIcon(Modifier.requiredHeight(32.dp), iconId, contentDescription = "") } }
    SheetActionRow(content, trailing, onClick, modifier)
}

/**
 * Tapping the row reports the negation of checked, so it toggles only if the caller writes that
 * value back into checked; enabled = false turns off both the row click and the switch.
 */
@Composable
fun SheetSwitchRow(
    content: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .clickable(enabled = enabled, onClick = { onCheckedChange?.invoke(!checked) })
        .then(modifier),
    horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The weighted text takes the remaining width, keeping the switch at the end.
    OasysText(content, Modifier.weight(1f), style = OasysTheme.typography.bodyBody)
    // Because spacedBy also adds a gap around this spacer, text and switch end up three tight
    // spacings apart: gap, spacer, gap.
    Spacer(Modifier.size(OasysTheme.spacings.tight))
    OasysSwitch(checked, onCheckedChange, enabled = enabled)
}

/**
 * Border, background and clip all use the same button shape, and selectable exposes the selected
 * state and ignores taps while disabled.
 */
@Composable
fun SheetRadioRow(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onOptionSelected: () -> Unit,
    title: String,
    subtitle: String? = null,
    disabled: Boolean = false,
    trailingContent: @Composable (() -> Unit)? = null,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .border(
            width = OasysTheme.borderWidths.primary,
            color = when {
                // Disabled is checked before selected, so a disabled row that is also selected
                // shows disabled colors; its border uses the disabled background color and so
                // merges with the fill.
                disabled -> OasysTheme.colors.interactionColors.backgroundDisabled
                selected -> OasysTheme.colors.borderColors.primary
                else -> OasysTheme.colors.borderColors.secondary
            },
            shape = OasysTheme.shapes.buttons,
        )
        .background(
            color = when {
                disabled -> OasysTheme.colors.interactionColors.backgroundDisabled
                selected -> OasysTheme.colors.interactionColors.backgroundSelected
                else -> OasysTheme.colors.backgroundColors.primary
            },
            shape = OasysTheme.shapes.buttons,
        )
        .clip(shape = OasysTheme.shapes.buttons)
        .selectable(
            selected = selected,
            enabled = !disabled,
            onClick = onOptionSelected,
        )
        .padding(OasysTheme.spacings.near)
        .then(modifier),
    horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The radio button and the whole row both call onOptionSelected, so a tap on either selects
    // unless the row is disabled.
    OasysRadioButton(
        selected = selected,
        onClick = { if (!disabled) onOptionSelected() },
    )
    // The column fills the width left after the radio button, so the title row can push trailing
    // content to the end.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weighting the title keeps trailing content at the right edge and lets a long title
            // wrap.
            OasysText(
                text = title,
                modifier = Modifier.weight(1f),
                color = if (disabled) OasysTheme.colors.interactionColors.foregroundDisabled else Color.Unspecified,
                style = emphasis(OasysTheme.typography.bodyBody),
            )
            Spacer(Modifier.size(OasysTheme.spacings.default))
            trailingContent?.invoke()
        }
        // Only a null subtitle is skipped; an empty string still adds a text element.
        if (subtitle != null) {
            OasysText(
                text = subtitle,
                color = if (disabled) OasysTheme.colors.interactionColors.foregroundDisabled else Color.Unspecified,
                style = OasysTheme.typography.bodySupporting,
            )
        }
    }
}

/**
 * Each preview wraps its row in OasysTheme so the theme values used for spacing, colors and type
 * can be read, and passes empty callbacks.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF, showSystemUi = false, fontScale = 1f)
@Composable
fun SheetSwitchSelectedRow() = OasysTheme {
    SheetSwitchRow(
        checked = true,
        onCheckedChange = {},
        content = "Lorem ipsum",
        modifier = Modifier.padding(OasysTheme.spacings.near),
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF, showSystemUi = false, fontScale = 1f)
@Composable
fun SheetSwitchUnselectedRow() = OasysTheme {
    SheetSwitchRow(
        checked = false,
        onCheckedChange = {},
        content = "Lorem ipsum",
        modifier = Modifier.padding(OasysTheme.spacings.near),
    )
}

/**
 * Radio previews leave subtitle, disabled and trailingContent at their defaults.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF, showSystemUi = false, fontScale = 1f)
@Composable
fun SheetRadioSelectedRow() = OasysTheme {
    SheetRadioRow(
        selected = true,
        onOptionSelected = {},
        title = "Lorem ipsum",
        modifier = Modifier.padding(OasysTheme.spacings.near),
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF, showSystemUi = false, fontScale = 1f)
@Composable
fun SheetRadioUnselectedRow() = OasysTheme {
    SheetRadioRow(
        selected = false,
        onOptionSelected = {},
        title = "Lorem ipsum",
        modifier = Modifier.padding(OasysTheme.spacings.near),
    )
}

/**
 * The long subtitle shows how the supporting text lays out when it needs more than one line.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF, showSystemUi = false, fontScale = 1f)
@Composable
fun SheetRadioWithSubtitleUnselectedRow() = OasysTheme {
    SheetRadioRow(
        selected = false,
        onOptionSelected = {},
        title = "Lorem ipsum",
        subtitle = "Lorem ipsum Lorem ipsum Lorem ipsum Lorem ipsum Lorem ipsum Lorem ipsum ",
        modifier = Modifier.padding(OasysTheme.spacings.near),
    )
}
