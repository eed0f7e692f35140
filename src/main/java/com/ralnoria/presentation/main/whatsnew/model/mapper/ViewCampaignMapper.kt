/*
 * Turns a domain campaign card into its view model, picking the generic or targeted shape by
 * runtime type. Generic campaigns get their product cards from ViewCampaignProductMapper, and each
 * card is matched by SKU id against the products passed in. Targeted campaigns have their colour
 * strings converted, and their one alignment is split into a text alignment and a call-to-action
 * alignment.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper

import androidx.compose.ui.text.style.TextAlign

import com.ralnoria.content.model.CampaignCard
import com.ralnoria.content.model.GenericCampaign
import com.ralnoria.content.model.TargetedCampaign
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.main.whatsnew.model.ViewCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign
import com.ralnoria.presentation.utils.toColour

import javax.inject.Inject

class ViewCampaignMapper @Inject constructor(
    private val viewCampaignProductMapper: ViewCampaignProductMapper,
) {
    /**
     * This when is used as an expression with no else branch, so it must be exhaustive, and a new
     * CampaignCard subtype needs its own branch.
     */
    fun mapFromDomain(
        parentId: String,
        input: CampaignCard,
        products: List<DomainProduct>
    ): ViewCampaign =
        when (input) {
            is GenericCampaign -> {
                // Missing text becomes empty and a missing opt-in flag becomes false, but
                // thumbnailUrl may stay null. Each product card gets the campaign id as its
                // parentId and the first product whose id equals its skuId, or null if none
                // matches.
                ViewGenericCampaign(
                    id = input.id,
                    parentId = parentId,
                    title = input.title.orEmpty(),
                    description = input.description.orEmpty(),
                    displayPushOptIn = input.displayPushOptIn ?: false,
                    pushOptInText = input.pushOptInText.orEmpty(),
                    mediaUrl = input.mediaUrl.orEmpty(),
                    thumbnailUrl = input.thumbnailUrl,
                    productCards = input.productCards.map { c ->
                        viewCampaignProductMapper.mapFromDomain(
                            input.id,
                            c,
                            products.find { it.id == c.skuId }
                        )
                    },
                )
            }
            is TargetedCampaign -> {
                // Nullable fields pass through unchanged here, and colours are converted only when
                // present.
                ViewTargetedCampaign(
                    id = input.id,
                    parentId = parentId,
                    imageUrl = input.imageUrl,
                    deeplink = input.deeplink,
                    title = input.title,
                    message = input.message,
                    backgroundColour = input.backgroundColour?.toColour(),
                    textColour = input.textColour?.toColour(),
                    textAlignment = when (input.alignment) {
                        // Start and End follow layout direction, so in a right-to-left layout LEFT
                        // aligns text to the right.
                        TargetedCampaign.Alignment.CENTER -> TextAlign.Center
                        TargetedCampaign.Alignment.JUSTIFY -> TextAlign.Justify
                        TargetedCampaign.Alignment.LEFT -> TextAlign.Start
                        TargetedCampaign.Alignment.RIGHT -> TextAlign.End
                        null -> null
                    },
                    ctaAlignment = when (input.alignment) {
                        TargetedCampaign.Alignment.CENTER -> androidx.compose.ui.Alignment.CenterHorizontally
                        // JUSTIFY gives the text TextAlign.Justify but leaves the button alignment
                        // null, the same as a missing alignment.
                        TargetedCampaign.Alignment.JUSTIFY -> null
                        TargetedCampaign.Alignment.LEFT -> androidx.compose.ui.Alignment.Start
                        TargetedCampaign.Alignment.RIGHT -> androidx.compose.ui.Alignment.End
                        null -> null
                    },
                    ctaText = input.ctaText,
                    ctaBackgroundColour = input.ctaBackgroundColour?.toColour(),
                    ctaTextColour = input.ctaTextColour?.toColour(),
                    action = input.action,
                    campaignName = input.campaignName,
                )
            }
        }
}
