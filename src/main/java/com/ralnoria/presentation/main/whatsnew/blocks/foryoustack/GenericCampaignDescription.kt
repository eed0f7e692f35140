/*
 * Holds a campaign and, when invoked inside composition, draws its description as one text across
 * the full available width in the theme's body style.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

internal class GenericCampaignDescription(private val campaign: ViewGenericCampaign) {
    @Composable
    operator fun invoke() {
        OasysText(
            text = campaign.description,
            modifier = Modifier.fillMaxWidth(),
            style = OasysTheme.typography.bodyBody,
        )
    }
}
