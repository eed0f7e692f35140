package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.main.accountButtonDividerColor
import com.ralnoria.presentation.main.accountLabeledButtonStyle
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun RecipientAccountButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentDescription: String? = null,
    enabled: Boolean = true,
    recipientName: String,
    recipientAddress: String,
    showDivider: Boolean = true,
) {
    // This button shows the divider by default, unlike AccountButton, whose own default is false.
    AccountButton(
        modifier = modifier.padding(24.dp),
        enabled = enabled,
        onClick = onClick,
        content = {
            AddressRecipient(
                recipientName = recipientName,
                recipientAddress = recipientAddress
            )
        },
        contentDescription = contentDescription,
        showDivider = showDivider
    )
}

@Composable
fun LatestOrderAccountButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentDescription: String? = null,
    enabled: Boolean = true,
    imageUrl: String?,
    recipientName: String,
    deliveryDate: String,
) {
    // No padding is added here and no divider is shown, so spacing is left entirely to the
    // caller's modifier.
    AccountButton(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        content = {
            LatestOrder(
                imageUrl = imageUrl,
                recipientName = recipientName,
                deliveryDate = deliveryDate
            )
        },
        contentDescription = contentDescription
    )
}
@Composable
fun MyCreditAccountButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentDescription: String? = null,
    enabled: Boolean = true,
    credit: String,
) {
    AccountButton(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        content = {
            MyCreditInfo(credit = credit)
        },
        contentDescription = contentDescription
    )
}

@Composable
fun LabeledAccountButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    showIcon: Boolean = true
) {
    // The text doubles as the icon's content description.
    AccountButton(
        modifier = modifier.padding(24.dp),
        enabled = enabled,
        onClick = onClick,
        content = {
            OasysText(text = text, style = accountLabeledButtonStyle)
        },
        contentDescription = text,
        showDivider = showDivider,
        showIcon = showIcon
    )
}

/**
 * Composable function that displays an account button with the given content and an optional icon.
 *
 * The content is aligned on the start of the row and the icon is always aligned on the end of the row.
 *
 * @param modifier the [Modifier] applied to the row of the account button
 * @param enabled whether the account button is enabled or disabled
 * @param onClick lambda that is called when the user clicks on the account button
 * @param content the content of the account button
 * @param contentDescription the content description of the icon
 * @param showDivider flag indicating if the line should be drawn at the bottom of the Row
 * @param showIcon whether the icon should be displayed or not
 */
@Composable
fun AccountButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
    contentDescription: String? = null,
    showDivider: Boolean = false,
    showIcon: Boolean = true,
) {
    // Disabled buttons dim only the content and the icon to half opacity. The divider keeps full
    // opacity.
    val alpha = if(enabled) 1f else 0.5f
    // The outer Box lets the divider overlay the bottom edge of the row instead of adding height
    // below it.
    Box() {
        // The caller's modifier is chained after clickable, so padding passed in (such as the 24dp
        // from the wrappers) lies inside the touch target and ripple. When disabled, no clickable
        // is added, so the row neither reacts to taps nor shows a ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier)
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // weight(1f) gives the content all width not used by the icon and the 16dp spacing,
            // which keeps the arrow pinned to the end.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .alpha(alpha),
            ) {
                content()
            }

            if (showIcon) {
                Icon(
                    modifier = Modifier.alpha(alpha),
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = contentDescription
                )
            }
        }
        if (showDivider) {
            // The divider is inset 24dp on each side and is anchored to the bottom of the Box, so
            // it lines up with the 24dp padding that the labeled and recipient buttons apply.
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.BottomCenter),
                color = accountButtonDividerColor
            )
        }
    }
}


@Preview(showBackground = true)
@Composable
fun LabeledAccountSectionButtonPreview() {
    OasysTheme {
        LabeledAccountButton(onClick = {}, text = "Content") }
}

@Preview(showBackground = true)
@Composable
fun DisabledLabeledAccountSectionButtonPreview() {
    OasysTheme {
        LabeledAccountButton(onClick = {}, text = "Content", enabled = false) }
}

@Preview(showBackground = true)
@Composable
fun MyCreditAccountSectionButtonPreview() {
    OasysTheme {
        MyCreditAccountButton(credit = "Â£30", onClick = {})
    }
}


@Preview(showBackground = true)
@Composable
fun LatestOrderAccountButtonPreview() {
    OasysTheme {
        LatestOrderAccountButton(
            imageUrl = "https://cdn.pixabay.com/photo/2023/12/18/02/47/flower-2136640_1280.jpg",
            recipientName = "John & Jane Doe",
            deliveryDate = "Jan 14, 2024",
            onClick = {}
        )
    }
}


private const val DisabledAlpha = 0.5f
