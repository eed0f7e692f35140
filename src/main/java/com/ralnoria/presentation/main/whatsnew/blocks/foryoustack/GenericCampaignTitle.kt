/*
 * Holds a campaign and, when invoked inside composition, draws its title as full-width text in the
 * theme's secondary heading style.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

internal class GenericCampaignTitle(private val campaign: ViewGenericCampaign) {
    @Composable
    operator fun invoke() {
        OasysText(
            text = campaign.title,
            modifier = Modifier.fillMaxWidth(),
            style = OasysTheme.typography.headingSecondary,
        )
    }
}
