/*
 * Builds the parts of a bottom-sheet style modal in Compose: a container with rounded top corners,
 * two header layouts with a close icon, and footers that each wrap one full-width design-system
 * button. Callers put a header, their own body and a footer inside Modal's content slot. Nothing
 * here holds state; the only inputs that flow through are click lambdas, labels and colours read
 * from OasysTheme. Both headers send the close tap through the private ModalHeaderCloseButton, and
 * all four public footers go through the private ModalFooter, which centres one child in a
 * full-width Box.
 */
package com.ralnoria.presentation.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralnoria.presentation.common.R
import com.alnovo.ui.OasysExpressiveButton
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysRewardsButton
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.theme.emphasis
import com.alnovo.ui.theme.large
import com.alnovo.ui.theme.regular

/**
 * Fills the full width, and its height is set by fraction: a fraction of the available height, or
 * the content's own height when fraction is null. The caller's modifier is chained after these
 * size rules, so anything it adds is applied on top of them. Only the top two corners are rounded,
 * which suits a sheet rising from the bottom edge.
 */
@Composable
fun Modal(
    modifier: Modifier = Modifier,
    fraction: Float? = 0.95f,
    cornerRadius: Dp = 25.dp,
    backgroundColor: Color = OasysTheme.colors.backgroundColors.primary,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (fraction != null) {
                    // With the default 0.95f and a maximum height of 800dp, the sheet is 760dp
                    // tall.
                    Modifier.fillMaxHeight(fraction)
                } else {
                    Modifier.wrapContentHeight()
                },
            ).then(modifier),
        shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
        color = backgroundColor,
    ) {
        content()
    }
}

/**
 * Stacks the close button above the title. The button is pinned to the end edge whatever
 * horizontalAlignment is, so that alignment only places the title. There is no default titleStyle,
 * so callers must always pass one.
 */
@Composable
fun ModalHeader(
    modifier: Modifier,
    onCloseClick: () -> Unit,
    title: String,
    titleStyle: TextStyle,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        ModalHeaderCloseButton(
            modifier =
                Modifier.align(
                    Alignment.End,
                ),
            onClick = onCloseClick,
        )
        ModalHeaderTitle(title, titleStyle)
    }
}

/**
 * Lays the close button and title side by side instead of stacking them. The text colour comes
 * from color; inverse also switches the close icon's tint, so a caller who overrides color should
 * keep the two consistent.
 */
@Composable
fun ModalHeaderVariant(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    title: String,
    inverse: Boolean = false,
    singleLine: Boolean = false,
    textStyle: TextStyle? = null,
    // Uses the style's colour when it has one, otherwise the theme text colour.
    color: Color =
        textStyle?.color?.takeIf { it != Color.Unspecified }
            ?: if (inverse) {
                OasysTheme.colors.textColors.primaryOnDark
            } else {
                OasysTheme.colors.textColors.primary
            },
) {
    OasysTheme {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .then(modifier),
            horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Passes zero padding so the icon sits flush at the row's start. Without it, the top
            // and end insets that ModalHeader relies on would push the icon out of line with the
            // title.
            ModalHeaderCloseButton(
                onClick = onCloseClick,
                tint =
                    if (inverse) {
                        OasysTheme.colors.textColors.primaryOnDark
                    } else {
                        OasysTheme.colors.textColors.primary
                    },
                values = PaddingValues(0.dp),
            )
            // weight(1f) gives the title all the width left after the button and the spacing, so a
            // long title wraps or is cut short instead of pushing the button out. When singleLine
            // is set, text is limited to one line and ends in an ellipsis. Otherwise the line
            // count is unlimited and Clip applies.
            OasysText(
                text = title,
                modifier = Modifier.weight(1f),
                color = color,
                overflow = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                style = textStyle ?: OasysTheme.typography.bodyHero.emphasis(),
            )
        }
    }
}

@Composable
private fun ModalHeaderTitle(
    title: String,
    style: TextStyle,
) {
    OasysText(
        text = title,
        style = style,
    )
}

/**
 * The default padding of 16dp at the top and end keeps the icon away from the sheet's rounded
 * top-right corner in ModalHeader. The drawable is drawn at 16dp inside the IconButton, and
 * "close" is the label that accessibility services read.
 */
@Composable
private fun ModalHeaderCloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tint: Color = OasysTheme.colors.textColors.primary,
    values: PaddingValues = PaddingValues(top = 16.dp, end = 16.dp),
) {
    IconButton(
        onClick = onClick,
        modifier =
            modifier
                .padding(
                    values,
                ),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.bottom_sheet_close),
            contentDescription = "close",
            modifier = Modifier.size(16.dp),
            tint = tint,
        )
    }
}

/**
 * Every footer variant goes through this Box, which centres its single child across the full width
 * before the caller's modifier is applied.
 */
@Composable
private fun ModalFooter(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    OasysTheme {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .then(modifier),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}

/**
 * Passes enabled and inverse straight to the primary button, which fills the footer width.
 */
@Composable
fun PrimaryModalFooter(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonLabel: String,
    enabled: Boolean = true,
    inverse: Boolean = false,
) {
    ModalFooter(
        modifier = modifier,
    ) {
        OasysPrimaryButton(
            onClick = onClick,
            modifier =
                Modifier
                    .fillMaxWidth(),
            enabled = enabled,
            inverse = inverse,
            content = { OasysText(text = buttonLabel) },
        )
    }
}

/**
 * Like the primary footer, but it has no inverse option.
 */
@Composable
fun ExpressiveModalFooter(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonLabel: String,
    enabled: Boolean = true,
) {
    ModalFooter(
        modifier = modifier,
    ) {
        OasysExpressiveButton(
            onClick = onClick,
            modifier =
                Modifier
                    .fillMaxWidth(),
            enabled = enabled,
            content = { OasysText(text = buttonLabel) },
        )
    }
}

/**
 * Has no enabled parameter, so the secondary button always uses that button's own default enabled
 * state.
 */
@Composable
fun SecondaryModalFooter(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonLabel: String,
    inverse: Boolean = false,
) {
    ModalFooter(
        modifier = modifier,
    ) {
        OasysSecondaryButton(
            onClick = onClick,
            modifier =
                Modifier
                    .fillMaxWidth(),
            inverse = inverse,
            content = { OasysText(text = buttonLabel) },
        )
    }
}

/**
 * Takes neither enabled nor inverse, so the rewards button uses its own defaults for both.
 */
@Composable
fun RewardsModalFooter(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonLabel: String,
) {
    ModalFooter(
        modifier = modifier,
    ) {
        OasysRewardsButton(
            onClick = onClick,
            modifier =
                Modifier
                    .fillMaxWidth(),
            content = { OasysText(text = buttonLabel) },
        )
    }
}

/**
 * Shows single-line headers using the large regular heading style, then an inverse header that
 * falls back to the default bodyHero style and the on-dark colour.
 */
@Composable
@Preview
private fun ModalHeaderVariantPreview() {
    OasysTheme {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(OasysTheme.colors.backgroundColors.primary),
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
        ) {
            ModalHeaderVariant(
                title = "Choose a colour",
                onCloseClick = {},
                singleLine = true,
                textStyle = OasysTheme.typography.headingPrimary.regular().large(),
            )
            ModalHeaderVariant(
                title = "Choose a colour",
                onCloseClick = {},
                singleLine = true,
                textStyle = OasysTheme.typography.headingPrimary.regular().large(),
            )
            ModalHeaderVariant(
                title = "Choose a colour",
                onCloseClick = {},
                inverse = true,
            )
        }
    }
}

/**
 * Without singleLine, the long title wraps onto more lines beside the close button.
 */
@Composable
@Preview
private fun ModalHeaderVariantWrappedTitlePreview() {
    OasysTheme {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(OasysTheme.colors.backgroundColors.primary),
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
        ) {
            ModalHeaderVariant(
                title = "Choose a very long single line colour title that wraps",
                onCloseClick = {},
                textStyle = OasysTheme.typography.headingPrimary.regular().large(),
            )
        }
    }
}

/**
 * With singleLine set, the same long title stays on one line and is cut off with an ellipsis.
 */
@Composable
@Preview
private fun ModalHeaderVariantTruncatedTitlePreview() {
    OasysTheme {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(OasysTheme.colors.backgroundColors.primary),
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
        ) {
            ModalHeaderVariant(
                title = "Choose a very long single line colour title that truncates",
                onCloseClick = {},
                singleLine = true,
                textStyle = OasysTheme.typography.headingPrimary.regular().large(),
            )
        }
    }
}
