/*
 * Builds a targeted campaign from a captioned-image card. Core fields come from the card's own
 * properties, while styling, alignment, weight, action and campaign name come from its string
 * extras map. Any other card type is rejected with an exception.
 */
package com.ralnoria.data.braze.mapper

import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.ralnoria.content.model.TargetedCampaign
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.utils.localDateOfSeconds
import javax.inject.Inject

class BrazeStackCardMapper @Inject constructor(): ApiMapper<Card, TargetedCampaign>{
    override fun mapFromApi(input: Card): TargetedCampaign {
        // Callers must check the type first; the content card mapper does this before it
        // delegates.
        val card = input as? CaptionedImageCard ?: throw IllegalArgumentException("Input is not a CaptionedImageCard")

        with(card) {
            // A key missing from extras gives null. Weight is also null when its text is not a
            // number: "1.5" gives 1.5, but "high" gives null. The call-to-action text is read from
            // the card's domain field.
            return TargetedCampaign(
                id = id,
                imageUrl = imageUrl,
                deeplink = url,
                title = title,
                message = description,
                backgroundColour = extras[Keys.BACKGROUND_COLOUR],
                textColour = extras[Keys.TEXT_COLOUR],
                alignment = extras[Keys.ALIGNMENT]?.let { TargetedCampaign.Alignment.fromString(it) },
                ctaText = domain,
                ctaBackgroundColour = extras[Keys.CTA_BACKGROUND_COLOUR],
                ctaTextColour = extras[Keys.CTA_TEXT_COLOUR],
                weight = extras[Keys.WEIGHT]?.toDoubleOrNull(),
                lastModifiedDate = localDateOfSeconds(input.updated),
                action = extras[Keys.ACTION]?.let { TargetedCampaign.TargetedCampaignAction.fromValue(it) },
                campaignName = extras[Keys.CAMPAIGN_NAME]
            )
        }
    }

    private object Keys {
        const val BACKGROUND_COLOUR = "background_colour"
        const val TEXT_COLOUR = "text_colour"
        const val ALIGNMENT = "alignment"
        const val CTA_BACKGROUND_COLOUR = "cta_background_colour"
        const val CTA_TEXT_COLOUR = "cta_text_colour"
        const val WEIGHT = "weight"
        const val ACTION = "action"
        const val CAMPAIGN_NAME = "campaign_name"
    }
}
