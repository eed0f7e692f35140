/*
 * Models a campaign content block whose product cards are its children, so tree code that walks or
 * rebuilds ContentBlock.Parent nodes reaches the cards, and the campaign and each card keep their
 * own segments.
 */
package com.ralnoria.content.model

data class GenericCampaign(
    override val id: String,
    val title: String? = null,
    val description: String? = null,
    val displayPushOptIn: Boolean? = null,
    val pushOptInText: String? = null,
    val mediaUrl: String? = null,
    val thumbnailUrl: String? = null,
    val productCards: List<CampaignProductCard> = emptyList(),
) : ContentBlock.Segmented(), ContentBlock.Parent, CampaignCard {

    /**
     * This is the same list as productCards, so the tree view and the typed property always match.
     */
    override val children: List<ContentBlock> = productCards

    /**
     * The generated data-class copy carries only constructor properties, so the segments held by
     * Segmented are appended to the new instance afterwards.
     */
    override fun copy(children: List<ContentBlock>) = copy(productCards = children as List<CampaignProductCard>).apply {
        // Inside apply, this is the new copy, so the labeled receiver is needed to read the
        // original's segments.
        displaySegments.addAll(this@GenericCampaign.displaySegments)
        exclusionSegments.addAll(this@GenericCampaign.exclusionSegments)
    }

    /**
     * Leaf card that can be segmented on its own; every field except id is optional.
     */
    data class CampaignProductCard(
        override val id: String,
        val imageText: String? = null,
        val imageUrl: String? = null,
        val skuId: Int? = null,
        val backgroundColor: String? = null,
        val textColor: String? = null,
        val skuPriceColor: String? = null,
        val ctaTitle: String? = null,
        val ctaTag: String? = null,
        val titledGridTitle: String? = null,
        val titledGridSubTitle: String? = null,
        val titledGridCtaTitle: String? = null,
        val titledGridCtaSubTitle: String? = null,
        val blurredImageUrl: String? = null,
        val countdownEndDateTime: String? = null,
        val countdownTitle: String? = null,
        val countdownDescription: String? = null,
        val tag: String? = null,
        val tagCardTitle: String? = null,
        val tagCardDescription: String? = null,
    ): ContentBlock.Segmented(), ContentBlock
}
