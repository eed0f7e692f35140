/*
 * Holds a campaign and the intent callback, and when invoked passes the campaign's productCards
 * list and that callback to CampaignProductsList.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.runtime.Composable
import com.ralnoria.presentation.main.whatsnew.HomeIntent
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign

internal class GenericCampaignProducts(
    private val campaign: ViewGenericCampaign,
    private val intent: (HomeIntent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        CampaignProductsList(campaign.productCards, intent)
    }
}
