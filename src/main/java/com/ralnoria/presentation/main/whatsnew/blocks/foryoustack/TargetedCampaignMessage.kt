/*
 * Renders a campaign's message as full-width body text, using the campaign's colour and alignment
 * when set, else the theme's primary text colour and unspecified alignment.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

class TargetedCampaignMessage(private val campaign: ViewTargetedCampaign) {
    @Composable
    operator fun invoke() {
        // With TextAlign.Unspecified, alignment falls back to the text style's default.
        OasysText(
            modifier = Modifier.fillMaxWidth(),
            text = campaign.message.toString(),
            style = OasysTheme.typography.bodyBody,
            color = campaign.textColour ?: OasysTheme.colors.textColors.primary,
            textAlign = campaign.textAlignment ?: TextAlign.Unspecified,
        )
    }
}
