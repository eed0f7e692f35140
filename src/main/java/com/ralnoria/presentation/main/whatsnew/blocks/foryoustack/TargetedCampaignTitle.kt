/*
 * Draws a targeted campaign's title as full-width secondary heading text. The campaign can
 * override alignment and colour, and the theme defaults apply whenever either value is null.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

internal class TargetedCampaignTitle(private val campaign: ViewTargetedCampaign) {
    @Composable
    operator fun invoke() {
        // The title goes through toString, so whatever type it holds is shown in its string form.
        OasysText(
            text = campaign.title.toString(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = campaign.textAlignment ?: TextAlign.Unspecified,
            color = campaign.textColour ?: OasysTheme.colors.textColors.primary,
            style = OasysTheme.typography.headingSecondary,
        )
    }
}
