package com.alnovo.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * Creates a [SnackbarHostState] that can be used to show snackbars.
 */
@Composable
fun rememberSnackbarState(): SnackbarHostState {
    // The same state survives recomposition, but since this uses remember rather than
    // rememberSaveable, it is recreated when the composable leaves composition or the
    // configuration changes.
    return remember { SnackbarHostState() }
}

/**
 * Interface for creating an [OasysPositiveSnackbar] component to show status and important information.
 *
 * @param modifier The [Modifier] to apply to the snackbar
 * @param leadingContent Composable content to be placed at the start of the snackbar
 * @param trailingContent Composable content to be placed at the end of the snackbar
 * @param data The [SnackbarData] that holds all properties that will be rendered by the snackbar
 */
@Composable
fun OasysPositiveSnackbar(
    modifier: Modifier = Modifier,
    leadingContent: @Composable ((data: SnackbarData) -> Unit)? = {
        Icon(imageVector = OasysIcons.CheckCircle, contentDescription = null, tint = OasysTheme.colors.tintColors.positive)
    },
    trailingContent: @Composable ((data: SnackbarData) -> Unit)? = OasysSnackBarDefaults.dismissAction,
    data: SnackbarData
) {
    // The container color is fixed per variant, while the caller can replace or null out either
    // slot. Passing null drops that slot and switches its side to the default padding.
    OasysSnackBar(
        modifier = modifier,
        data = data,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        containerColor = OasysTheme.colors.tintColors.positiveFill,
        contentColor = OasysTheme.colors.textColors.primary
    )
}

/**
 * Interface for creating an [OasysNeutralSnackbar] component to show status and important information.
 *
 * @param modifier The [Modifier] to apply to the snackbar
 * @param leadingContent Composable content to be placed at the start of the snackbar
 * @param trailingContent Composable content to be placed at the end of the snackbar
 * @param data The [SnackbarData] that holds all properties that will be rendered by the snackbar
 */
@Composable
fun OasysNeutralSnackbar(
    modifier: Modifier = Modifier,
    leadingContent: @Composable ((data: SnackbarData) -> Unit)? = {
        Icon(imageVector = OasysIcons.Info, contentDescription = null, tint = OasysTheme.colors.interactionColors.borderFocus)
    },
    trailingContent: @Composable ((data: SnackbarData) -> Unit)? = OasysSnackBarDefaults.dismissAction,
    data: SnackbarData
) {
    OasysSnackBar(
        modifier = modifier,
        data = data,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        containerColor = OasysTheme.colors.tintColors.neutralFill,
        contentColor = OasysTheme.colors.textColors.primary
    )
}

/**
 * Interface for creating an [OasysNegativeSnackbar] component to show status and important information.
 *
 * @param modifier The [Modifier] to apply to the snackbar
 * @param leadingContent Composable content to be placed at the start of the snackbar
 * @param trailingContent Composable content to be placed at the end of the snackbar
 * @param data The [SnackbarData] that holds all properties that will be rendered by the snackbar
 */
@Composable
fun OasysNegativeSnackbar(
    modifier: Modifier = Modifier,
    leadingContent: @Composable ((data: SnackbarData) -> Unit)? = {
        Icon(imageVector = OasysIcons.ErrorCircle, contentDescription = null, tint = OasysTheme.colors.interactionColors.backgroundDanger)
    },
    trailingContent: @Composable ((data: SnackbarData) -> Unit)? = OasysSnackBarDefaults.dismissAction,
    data: SnackbarData
) {
    // Unlike the positive and neutral variants, the negative one draws its message in the danger
    // color rather than the primary text color.
    OasysSnackBar(
        modifier = modifier,
        data = data,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        containerColor = OasysTheme.colors.tintColors.negativeFill,
        contentColor = OasysTheme.colors.interactionColors.backgroundDanger
    )
}

/**
 * Shared snackbar layout: optional leading content, the message, and optional trailing content in a row.
 */
@Composable
fun OasysSnackBar(
    modifier: Modifier = Modifier,
    data: SnackbarData,
    leadingContent: @Composable ((data: SnackbarData) -> Unit)?,
    trailingContent: @Composable ((data: SnackbarData) -> Unit)?,
    containerColor: Color,
    contentColor: Color,
    shape: Shape = OasysTheme.shapes.layout
) {
    // The Surface content color is the default for children that set no color of their own. The
    // default icons set their tint and the message sets its color explicitly, so custom slot
    // content is what picks this up.
    Surface(modifier = modifier, shape = shape, color = containerColor, contentColor = contentColor, shadowElevation = 6.dp) {
        // Each side that holds content gets the tight inset and an empty side gets the default
        // one. For example, with only leading content the padding is start tight, top tight, end
        // default, bottom tight. Top and bottom stay tight whenever either slot is present.
        val internalPadding = if (leadingContent != null || trailingContent != null) {
            PaddingValues(
                start = if (leadingContent != null) OasysTheme.spacings.tight else OasysTheme.spacings.default,
                top = OasysTheme.spacings.tight,
                end = if (trailingContent != null) OasysTheme.spacings.tight else OasysTheme.spacings.default,
                bottom = OasysTheme.spacings.tight
            )
        } else {
            // With both slots null, the text alone gets the default inset on all four sides.
            PaddingValues(OasysTheme.spacings.default)
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(internalPadding), verticalAlignment = Alignment.CenterVertically) {
            if (leadingContent != null) {
                leadingContent(data)
                // The gap is added only with leading content, so a text-only or trailing-only
                // snackbar does not start with stray space. No spacer goes before trailing
                // content.
                Spacer(modifier = Modifier.size(OasysTheme.spacings.tiny))
            }
            // The weight of 1f makes the message take all width left after the slots, which pushes
            // trailing content to the far end. Long messages wrap instead of squeezing the slots.
            OasysText(
                text = data.visuals.message,
                modifier = Modifier.weight(1f),
                color = contentColor,
                style = OasysTheme.typography.bodySupporting
            )
            if (trailingContent != null) {
                // The slot gets the same data as the message, so it can read the visuals or call
                // the data's actions.
                trailingContent(data)
            }
        }
    }
}

@Composable
private fun PreviewContainer(content: @Composable () -> Unit) {
    OasysTheme {
        Box(modifier = Modifier.padding(OasysTheme.spacings.default), contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}

@PreviewLightDark
@Composable
private fun PositiveSnackBarPreview() {
    PreviewContainer {
        OasysPositiveSnackbar(data = LightSnackbarData(visuals = OasysSnackbarVisuals(message = "Example alert", duration = SnackbarDuration.Long)))
    }
}

@PreviewLightDark
@Composable
fun NeutralSnackBarPreview() {
    PreviewContainer {
        OasysNeutralSnackbar(data = LightSnackbarData(visuals = OasysSnackbarVisuals(message = "Example neutral alert", duration = SnackbarDuration.Long)))
    }
}

@PreviewLightDark
@Composable
fun NegativeSnackBarPreview() {
    PreviewContainer {
        OasysNegativeSnackbar(data = LightSnackbarData(visuals = OasysSnackbarVisuals(message = "Example negative alert", duration = SnackbarDuration.Long)))
    }
}

@PreviewLightDark
@Composable
fun TextOnlySnackBarPreview() {
    PreviewContainer {
        OasysNeutralSnackbar(
            data = LightSnackbarData(
                visuals =
                OasysSnackbarVisuals(message = "Example neutral alert", duration = SnackbarDuration.Long)
            ),
            trailingContent = null,
            leadingContent = null
        )
    }
}

@Preview
@Composable
fun NegativeSnackBarWithTrailingContentPreview() {
    PreviewContainer {
        // The visuals carry an action label, but whatever the trailing slot renders decides
        // whether that label is shown.
        OasysNegativeSnackbar(
            data = DarkSnackbarData(
                visuals =
                OasysSnackbarVisuals(message = "Example neutral alert", duration = SnackbarDuration.Long, actionLabel = "Button")
            ),
        )
    }
}

/**
 * [SnackbarData] with no-op actions, used by the previews
 */
private data class LightSnackbarData(override val visuals: OasysSnackbarVisuals) : SnackbarData {
    /**
     * These do nothing, so pressing the action or dismiss control in a preview has no effect.
     */
    override fun performAction() {}
    override fun dismiss() {}
}

/**
 * [SnackbarData] with no-op actions, used by the previews
 */
private data class DarkSnackbarData(override val visuals: OasysSnackbarVisuals) : SnackbarData {
    override fun performAction() {}
    override fun dismiss() {}
}

/**
 * Implementation of [SnackbarVisuals] that holds the properties rendered by a snackbar
 */
data class OasysSnackbarVisuals(
    override val duration: SnackbarDuration,
    override val message: String,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false
) : SnackbarVisuals
