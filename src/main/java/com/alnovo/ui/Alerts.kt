/*
 * Renders full-width Compose alert banners in three tones: positive, neutral and negative. Each
 * tone function picks a fixed drawable icon and a theme fill colour, then hands everything else
 * unchanged to OasysAlert. OasysAlert lays out the icon beside a column holding an optional title,
 * the message and up to two buttons. Whether a title or button appears depends only on whether its
 * text is null. Click callbacks default to no-ops. The previews wrap each tone in OasysTheme so
 * the theme's colours and typography resolve.
 */
package com.alnovo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alnovo.R

/**
 * Positive tone, using ic_positive_alert on tintColors.positiveFill. It never passes
 * iconDescription, so the icon gets a null content description.
 */
@Composable
fun OasysPositiveAlert(
    modifier: Modifier = Modifier,
    alertTitle: String?,
    alertMessage: String,
    negativeButtonOnClick: () -> Unit? = {},
    negativeButtonText: String?,
    positiveButtonOnClick: () -> Unit? = {},
    positiveButtonText: String?
) {
    OasysAlert(
        modifier,
        R.drawable.ic_positive_alert,
        backgroundColor = OasysTheme.colors.tintColors.positiveFill,
        alertTitle = alertTitle,
        alertMessage = alertMessage,
        negativeButtonOnClick = negativeButtonOnClick,
        negativeButtonText = negativeButtonText,
        positiveButtonOnClick = positiveButtonOnClick,
        positiveButtonText = positiveButtonText
    )
}

/**
 * Neutral tone, the same as the positive one but with ic_neutral_alert on neutralFill.
 */
@Composable
fun OasysNeutralAlert(
    modifier: Modifier = Modifier,
    alertTitle: String?,
    alertMessage: String,
    negativeButtonOnClick: () -> Unit? = {},
    negativeButtonText: String?,
    positiveButtonOnClick: () -> Unit? = {},
    positiveButtonText: String?
) {
    OasysAlert(
        modifier,
        R.drawable.ic_neutral_alert,
        backgroundColor = OasysTheme.colors.tintColors.neutralFill,
        alertTitle = alertTitle,
        alertMessage = alertMessage,
        negativeButtonOnClick = negativeButtonOnClick,
        negativeButtonText = negativeButtonText,
        positiveButtonOnClick = positiveButtonOnClick,
        positiveButtonText = positiveButtonText
    )
}

/**
 * Negative tone, the same again with ic_negative_alert on negativeFill.
 */
@Composable
fun OasysNegativeAlert(
    modifier: Modifier = Modifier,
    alertTitle: String?,
    alertMessage: String,
    negativeButtonOnClick: () -> Unit? = {},
    negativeButtonText: String?,
    positiveButtonOnClick: () -> Unit? = {},
    positiveButtonText: String?
) {
    OasysAlert(
        modifier,
        R.drawable.ic_negative_alert,
        backgroundColor = OasysTheme.colors.tintColors.negativeFill,
        alertTitle = alertTitle,
        alertMessage = alertMessage,
        negativeButtonOnClick = negativeButtonOnClick,
        negativeButtonText = negativeButtonText,
        positiveButtonOnClick = positiveButtonOnClick,
        positiveButtonText = positiveButtonText
    )
}

/**
 * The icon argument is a drawable resource id that is loaded with ImageVector.vectorResource, so
 * it has to point to a vector drawable.
 */
@Composable
fun OasysAlert(
    modifier: Modifier = Modifier,
    icon: Int,
    iconDescription: String? = null,
    backgroundColor: Color,
    alertTitle: String?,
    alertMessage: String,
    negativeButtonOnClick: () -> Unit? = {},
    negativeButtonText: String?,
    positiveButtonOnClick: () -> Unit? = {},
    positiveButtonText: String?
) {
    // The background is drawn before the padding, so the fill covers the 12dp inset too. The
    // caller's modifier is chained last with then, so it acts inside that padding and adds to it
    // rather than replacing the width or the colour. For example, a caller padding of 8dp gives a
    // 20dp total inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor)
            .padding(vertical = 12.dp, horizontal = 12.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A tint of Unspecified keeps the drawable's own colours. requiredSize keeps the icon at
        // 24dp even when the parent's constraints differ.
        Icon(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = iconDescription,
            modifier = Modifier.requiredSize(24.dp),
            tint = Color.Unspecified
        )
        // weight(1f, true) gives the column all the width left after the icon and the 12dp gap, so
        // long text wraps instead of widening the row.
        Column(modifier = Modifier.weight(1f, true)) {
            // The title and its 4dp spacer appear only when alertTitle is non-null. An empty
            // string still produces both.
            alertTitle?.let {
                OasysText(
                    alertTitle,
                    style = OasysTheme.typography.headingLabelSecondary
                )
                Spacer(modifier = Modifier.size(4.dp))
            }
            OasysText(alertMessage, style = OasysTheme.typography.bodySupporting)
            // This 16dp spacer is emitted even when there are no buttons, so a button-less alert
            // still ends with a 16dp gap below the message.
            Spacer(modifier = Modifier.size(16.dp))
            // The button row is built only if at least one label is non-null. Inside it, each
            // button appears on its own: the negative tertiary button sits left of the positive
            // secondary button, and the pair is aligned to the end.
            if ((positiveButtonText != null) || (negativeButtonText != null)) {
                Row(
                    modifier = Modifier.align(Alignment.End),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    negativeButtonText?.let {
                        // The lambda calls the caller's callback and discards its Unit? result.
                        OasysTertiaryButton(onClick = { negativeButtonOnClick() }) {
                            OasysText(text = negativeButtonText)
                        }
                    }
                    positiveButtonText?.let {
                        OasysSecondaryButton(onClick = { positiveButtonOnClick() }) {
                            OasysText(text = positiveButtonText)
                        }
                    }
                }
            }
        }
    }
}

/**
 * All three previews use the same title, message and two buttons, so only the icon and fill colour
 * differ between them.
 */
@Preview
@Composable
fun OasysPositiveAlertPreview() {
    OasysTheme {
        OasysPositiveAlert(
            alertTitle = "Confirm your submission successful ",
            alertMessage = "To go back to your appointments page tap “Go to appointments”. ",
            negativeButtonOnClick = {},
            negativeButtonText = "Okay",
            positiveButtonOnClick = {},
            positiveButtonText = "Go to appointments",
        )
    }
}

@Preview
@Composable
fun OasysNeutralAlertPreview() {
    OasysTheme {
        OasysNeutralAlert(
            alertTitle = "Confirm your submission successful ",
            alertMessage = "To go back to your appointments page tap “Go to appointments”. ",
            negativeButtonOnClick = {},
            negativeButtonText = "Okay",
            positiveButtonOnClick = {},
            positiveButtonText = "Go to appointments",
        )
    }
}

@Preview
@Composable
fun OasysNegativeAlertPreview() {
    OasysTheme {
        OasysNegativeAlert(
            alertTitle = "Confirm your submission successful ",
            alertMessage = "To go back to your appointments page tap “Go to appointments”. ",
            negativeButtonOnClick = {},
            negativeButtonText = "Okay",
            positiveButtonOnClick = {},
            positiveButtonText = "Go to appointments",
        )
    }
}
