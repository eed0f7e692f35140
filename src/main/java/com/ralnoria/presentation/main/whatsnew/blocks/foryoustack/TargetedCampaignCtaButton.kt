package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnoria.presentation.main.whatsnew.HomeIntent
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysTheme

/**
 * invoke on TargetedCampaignCtaText is a RowScope extension, so the centred-text slot calls it
 * through run. Any new RowScope caller must do the same.
 */
class TargetedCampaignCtaButton(
    private val campaign: ViewTargetedCampaign,
    private val intent: (HomeIntent) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Every tap sends the whole campaign to the intent callback, and the button is never
        // disabled. ctaTextColour drives both contentColor and the label, so change their
        // fallbacks together.
        OasysPrimaryButton(
            onClick = {
                intent(
                    HomeIntent.OnTargetedCampaignCTAClicked(
                        campaign = campaign,
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
            containerColor = campaign.ctaBackgroundColour
                ?: OasysTheme.colors.buttonColors.secondaryButton.background,
            contentColor = campaign.ctaTextColour
                ?: OasysTheme.colors.textColors.primaryOnDark,
            fillMaxWidth = true,
            content = {
                TargetedCampaignCtaText(campaign).run { invoke() }
            }
        )
    }
}
