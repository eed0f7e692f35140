/*
 * Draws one full-width row inside OasysTheme: an optional icon, a single line of text that fills
 * the leftover width, and a tertiary button whose label triggers onClick. Items are centred
 * vertically and packed from the start edge.
 */
package com.ralnoria.presentation.basket

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.ui.shared.body4
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

@Composable
fun PaymentBanner(
    painter: Painter?,
    iconDescription: String,
    content: String,
    buttonLabel: String,
    onClick: () -> Unit
) {
    OasysTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With a null painter both the 36dp icon and its 4dp gap are skipped, so the text
            // begins at the row's start edge.
            painter?.let { painter ->
                Image(
                    painter = painter,
                    contentDescription = iconDescription,
                    modifier = Modifier.width(36.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }

            // weight(1f) sizes the text after the icon, spacers and button are measured, so long
            // content is cut to one line with an ellipsis instead of pushing the button off the
            // row.
            OasysText(
                text = content,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = body4
            )
            // Keeps the theme's tight spacing between the text and the button.
            Spacer(modifier = Modifier.size(OasysTheme.spacings.tight))
            OasysTertiaryButton(
                onClick = onClick,
                content = {
                    OasysText(
                        text = buttonLabel,
                        textAlign = TextAlign.Right
                    )
                }
            )
        }
    }
}


@Preview
@Composable
private fun CardBannerPreview() {
    OasysTheme {
    }
}

@Preview
@Composable
private fun GiftBannerPreview() {
    OasysTheme {
    }
}
