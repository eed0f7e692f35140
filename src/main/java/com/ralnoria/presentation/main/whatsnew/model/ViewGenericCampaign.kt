/*
 * Holds display data for a generic campaign and its product cards as Compose-ready values. The
 * campaign and each card both act as child content blocks, each with its own id and parentId.
 */
package com.ralnoria.presentation.main.whatsnew.model

import androidx.compose.ui.graphics.Color
import java.time.LocalDateTime

/**
 * Every field except thumbnailUrl must be passed at construction. Being a data class, two
 * campaigns with equal fields compare equal, and copy can change single fields.
 */
data class ViewGenericCampaign(
    override val id: String,
    override val parentId: String,
    val title: String,
    val description: String,
    val displayPushOptIn: Boolean,
    val pushOptInText: String,
    val mediaUrl: String,
    val thumbnailUrl: String? = null,
    val productCards: List<ViewCampaignProductCard>
) : ViewCampaign, ViewContentBlock.ChildViewContentBlock {

    /**
     * Only id, parentId, imageText, imageUrl, skuId and both colors lack defaults. The colors may
     * be null but must still be passed explicitly. The countdown end is a LocalDateTime, so it
     * carries no time zone.
     */
    data class ViewCampaignProductCard(
        override val id: String,
        override val parentId: String,
        val imageText: String,
        val imageUrl: String,
        val skuId: Int,
        val productName: String? = null,
        val productFormattedPrice: String? = null,
        val productFormattedDiscountedPrice: String? = null,
        val tag: String? = null,
        val tagCardTitle: String? = null,
        val tagCardDescription: String? = null,
        val backgroundColor: Color?,
        val textColor: Color?,
        val ctaTitle: String? = null,
        val ctaTag: String? = null,
        val titledGridTitle: String? = null,
        val titledGridSubTitle: String? = null,
        val titledGridCtaTitle: String? = null,
        val titledGridCtaSubTitle: String? = null,
        val blurredImageUrl: String? = null,
        val countdownEndDateTime: LocalDateTime? = null,
        val countdownTitle: String? = null,
        val countdownDescription: String? = null
    ) : ViewContentBlock.ChildViewContentBlock
}
