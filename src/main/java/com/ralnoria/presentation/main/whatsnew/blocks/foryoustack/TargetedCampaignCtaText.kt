/*
 * Renders a campaign's call-to-action label as text, coloured by ctaTextColour with the same theme
 * fallback the CTA button uses for its content colour.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

/**
 * invoke is a RowScope extension, so it is only callable inside a Row-scoped lambda.
 */
class TargetedCampaignCtaText(private val campaign: ViewTargetedCampaign) {
    @Composable
    operator fun RowScope.invoke() {
        OasysText(
            text = campaign.ctaText.toString(),
            color = campaign.ctaTextColour
                ?: OasysTheme.colors.textColors.primaryOnDark
        )
    }
}
