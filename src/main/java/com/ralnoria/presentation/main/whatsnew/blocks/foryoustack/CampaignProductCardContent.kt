/*
 * Holds one campaign product card and the intent callback, and when invoked inside composition
 * passes both unchanged to CampaignProduct.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.runtime.Composable
import com.ralnoria.presentation.main.whatsnew.HomeIntent
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign

internal class CampaignProductCardContent(
    private val product: ViewGenericCampaign.ViewCampaignProductCard,
    private val intent: (HomeIntent) -> Unit,
) {
    @Composable
    operator fun invoke() = CampaignProduct(product, intent)
}
