/*
 * Maps one product-card entry into a GenericCampaign.CampaignProductCard by reading each field
 * under its own key. It holds no state and takes no dependencies. ContentfulStackCardMapper uses
 * it both for direct stack cards and for the first component of a personalisation block.
 */
package com.ralnoria.data.contentful.mapper

import com.ralnoria.content.model.GenericCampaign
import com.ralnoria.data.contentful.mapper.utils.format
import com.ralnoria.data.io.network.ApiMapper
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAEntry

import javax.inject.Inject

class ContentfulStackCardProductMapper @Inject constructor()
    : ApiMapper<CDAEntry, GenericCampaign.CampaignProductCard> {

    /**
     * String fields are passed through as getField returns them. Each image asset is turned into
     * an https URL, or "" when absent, by the shared format extension.
     */
    override fun mapFromApi(input: CDAEntry): GenericCampaign.CampaignProductCard {
        return GenericCampaign.CampaignProductCard(
            id = input.id(),
            imageText = input.getField<String>("title"),
            imageUrl = input.getField<CDAAsset>("stackCardImage").format(),
            // A missing or non-numeric SKU id maps to null
            skuId = runCatching { input.getField<Number>("stackCardSkuId").toDouble().toInt() }.getOrNull(),
            backgroundColor = input.getField<String>("stackCardBackgroundColor"),
            textColor = input.getField<String>("stackCardSkuTitleColor"),
            ctaTitle = input.getField<String>("stackCardCtaTitle"),
            ctaTag = input.getField<String>("stackCardCtaTag"),
            titledGridTitle = input.getField<String>("titledGridTitle"),
            titledGridSubTitle = input.getField<String>("titledGridSubtitle"),
            titledGridCtaTitle = input.getField<String>("stackCardTitledGridTitle"),
            titledGridCtaSubTitle = input.getField<String>("stackCardTitledGridSubtitle"),
            blurredImageUrl = input.getField<CDAAsset>("stackCardBlurredImage").format(),
            countdownEndDateTime = input.getField<String>("stackCardCountdownEndDate"),
            countdownTitle = input.getField<String>("stackCardCountdownTitle"),
            countdownDescription = input.getField<String>("stackCardCountdownDescription"),
            tag = input.getField<String>("storytellingCardTag"),
            tagCardTitle = input.getField<String>("cardTitle"),
            tagCardDescription = input.getField<String>("cardSubtile")
        )
    }

}
