/*
 * Builds the view model for one product card inside a generic campaign by joining the card's own
 * fields with those of the optionally matched product. Prices go through PriceFormatter in the
 * product's currency, and the countdown end goes through DateFormatter. All other fields are
 * copied across.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper

import com.ralnoria.content.model.GenericCampaign
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign
import com.ralnoria.presentation.utils.toColour
import com.ralnoria.utils.DateFormatter

import javax.inject.Inject

class ViewCampaignProductMapper @Inject constructor(
    private val dateFormatter: DateFormatter,
    private val priceFormatter: PriceFormatter,
) {
    fun mapFromDomain(
        parentId: String,
        input: GenericCampaign.CampaignProductCard,
        product: DomainProduct?,
    ): ViewGenericCampaign.ViewCampaignProductCard {
        // When product is null, the name and both formatted prices are null, while the card's own
        // fields still fill in.
        return ViewGenericCampaign.ViewCampaignProductCard(
            id = input.id,
            parentId = parentId,
            imageText = input.imageText.orEmpty(),
            imageUrl = input.imageUrl.orEmpty(),
            skuId = input.skuId ?: 0,
            productName = product?.name,
            productFormattedPrice = product?.let { priceFormatter.formatPrice(it.startPrice.toDouble(), it.pricingCurrency) },
            productFormattedDiscountedPrice = product?.let { priceFormatter.formatPrice(it.startPriceDiscounted.toDouble(), it.pricingCurrency) },
            tag = input.tag,
            tagCardTitle = input.tagCardTitle,
            tagCardDescription = input.tagCardDescription,
            backgroundColor = input.backgroundColor?.toColour(),
            textColor = input.textColor?.toColour(),
            ctaTitle = input.ctaTitle,
            ctaTag = input.ctaTag,
            titledGridTitle = input.titledGridTitle,
            titledGridSubTitle = input.titledGridSubTitle,
            titledGridCtaTitle = input.titledGridCtaTitle,
            titledGridCtaSubTitle = input.titledGridCtaSubTitle,
            blurredImageUrl = input.blurredImageUrl,
            countdownEndDateTime = input.countdownEndDateTime?.let(dateFormatter::getLocalDateFromSimpleDateTime),
            countdownTitle = input.countdownTitle,
            countdownDescription = input.countdownDescription,
        )
    }
}
