/*
 * Holds one targeted campaign in display-ready form, with styling already converted to Compose
 * Color, TextAlign and Alignment values, and a parentId for use as a child content block.
 */
package com.ralnoria.presentation.main.whatsnew.model

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.ralnoria.content.model.TargetedCampaign

/**
 * Only id and parentId are required and every other field defaults to null; as a data class,
 * equality and copy() cover all fifteen properties.
 */
data class ViewTargetedCampaign(
    override val id: String,
    override val parentId: String,
    val imageUrl: String? = null,
    val deeplink: String? = null,
    val title: String? = null,
    val message: String? = null,
    val backgroundColour: Color? = null,
    val textColour: Color? = null,
    val textAlignment: TextAlign? = null,
    val ctaAlignment: Alignment.Horizontal? = null,
    val ctaText: String? = null,
    val ctaBackgroundColour: Color? = null,
    val ctaTextColour: Color? = null,
    val action: TargetedCampaign.TargetedCampaignAction? = null,
    val campaignName: String? = null,
) : ViewCampaign, ViewContentBlock.ChildViewContentBlock
