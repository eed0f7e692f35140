/*
 * Builds a themed modal dialog with a title row, a close icon, a subtitle and a caller-supplied
 * list of buttons that are either stacked or laid out in a right-aligned row. OasysDialog wraps
 * BasicAlertDialog and takes its shape, colors, spacing and typography from OasysTheme. Both
 * previews wrap it in OasysTheme. One onDismissRequest callback serves both the dialog's own
 * dismiss requests and the close icon. Two previews show the same Cancel and Save pair in each
 * layout direction.
 */
package com.alnovo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

/**
 * Buttons are drawn in list order, and an empty list leaves only the padded button area. The
 * dialog stays on screen while this function is composed, so onDismissRequest must remove it from
 * composition for it to close.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OasysDialog(
    onDismissRequest: () -> Unit,
    title: String,
    subTitle: String,
    layoutDirection: OasysDialogLayoutDirection = OasysDialogLayoutDirection.HORIZONTAL,
    properties: DialogProperties = DialogProperties(),
    buttons: List<@Composable () -> Unit>,
) {
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.fillMaxWidth(),
        properties = properties
    ) {
        // Clipping comes before background so the background color is cut to the layout shape's
        // outline instead of filling the full rectangle.
        Column(
            modifier = Modifier
                .clip(OasysTheme.shapes.layout)
                .background(OasysTheme.colors.backgroundColors.primary)
        ) {
            // Padding is deliberately uneven: end and bottom use the tight spacing, so the close
            // icon sits nearer the corner than the title sits to the start edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = OasysTheme.spacings.default,
                        start = OasysTheme.spacings.default,
                        end = OasysTheme.spacings.tight,
                        bottom = OasysTheme.spacings.tight
                    )
            ) {
                // The weight makes the title take all width the icon leaves over, which pins the
                // icon to the end; a long title wraps instead of pushing the icon out.
                OasysText(
                    modifier = Modifier.weight(1f),
                    text = title,
                    style = OasysTheme.typography.headingLabelPrimary
                )
                // This calls the same callback the dialog uses, so tapping the icon and dismissing
                // by other means reach the caller identically.
                OasysIcon(
                    onClick = onDismissRequest,
                    icon = Icons.Default.Close,
                    contentDescription = "Dismiss",
                    tint = OasysTheme.colors.textColors.primary
                )
            }
            OasysText(
                text = subTitle,
                style = OasysTheme.typography.bodyBody,
                modifier = Modifier.padding(horizontal = OasysTheme.spacings.default)
            )
            // Only VERTICAL takes this branch; the default HORIZONTAL falls through to the row
            // below.
            if (layoutDirection == OasysDialogLayoutDirection.VERTICAL) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(all = OasysTheme.spacings.default),
                    verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) { buttons.forEach { it() } }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(all = OasysTheme.spacings.default),
                    horizontalArrangement = Arrangement.End
                ) {
                    // A spacer goes only between buttons. With two buttons, lastIndex is 1, so
                    // index 0 gets a spacer and index 1 does not: n buttons get n − 1 gaps.
                    buttons.forEachIndexed { index, button ->
                        button()
                        if (index < buttons.lastIndex)
                            Spacer(modifier = Modifier.size(OasysTheme.spacings.tight))
                    }
                }
            }
        }
    }
}

/**
 * Cancel is listed before Save, so in the end-aligned row Save lands at the far right.
 */
@Preview
@Composable
private fun HorizontalOasysDialogPreview() {
    OasysTheme {
        OasysDialog(
            onDismissRequest = { },
            title = "Title",
            subTitle = "SubTitle",
            buttons = listOf({
                OasysTertiaryButton(
                    content = { OasysText("Cancel") },
                    onClick = { }
                )
            }, {
                OasysPrimaryButton(
                    content = { OasysText("Save") },
                    onClick = { }
                )
            }),
        )
    }
}

/**
 * The same two buttons are stacked and centered, with Cancel above Save.
 */
@Preview
@Composable
private fun VerticalOasysDialogPreview() {
    OasysTheme {
        OasysDialog(
            onDismissRequest = { },
            title = "Title",
            subTitle = "SubTitle",
            layoutDirection = OasysDialogLayoutDirection.VERTICAL,
            buttons = listOf({
                OasysTertiaryButton(
                    content = { OasysText("Cancel") },
                    onClick = { }
                )
            }, {
                OasysPrimaryButton(
                    content = { OasysText("Save") },
                    onClick = { }
                )
            }),
        )
    }
}
