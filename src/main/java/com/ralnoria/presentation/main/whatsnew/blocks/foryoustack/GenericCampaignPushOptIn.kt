/*
 * Draws nothing unless the campaign's displayPushOptIn flag is set. Otherwise it passes the
 * campaign's opt-in text, the screen state's isPushOptedIn value and the intent callback to
 * PushOptIn.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.runtime.Composable
import com.ralnoria.presentation.main.whatsnew.HomeIntent
import com.ralnoria.presentation.main.whatsnew.HomeViewState
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign

internal class GenericCampaignPushOptIn(
    private val campaign: ViewGenericCampaign,
    private val state: HomeViewState,
    private val intent: (HomeIntent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        if (campaign.displayPushOptIn)
            PushOptIn(campaign.pushOptInText, state.isPushOptedIn, intent)
    }
}
