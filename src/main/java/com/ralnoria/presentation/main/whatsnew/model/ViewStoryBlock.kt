/*
 * Carries the display data for one story block: optional text, a required image with alignment and
 * description, two optional call-to-action title/link pairs, the block type, background colours
 * and a text colour flag.
 */
package com.ralnoria.presentation.main.whatsnew.model

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.ralnoria.content.model.StoryBlock

/**
 * As a data class, its equality and copy cover every constructor property, and its id overrides
 * the one in ViewContentBlock.
 */
data class ViewStoryBlock(
    override val id: String,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String,

    val imageContentDescription: String,
    val imageAlignment: Alignment.Horizontal,

    val primaryCtaTitle: String? = null,
    val primaryCtaLink: String? = null,

    val secondaryCtaTitle: String? = null,
    val secondaryCtaLink: String? = null,

    val storyBlockType: StoryBlock.StoryBlockType,

    val brandedBackgroundColor: Color?,
    val nonBrandedBackgroundColor: Color? = null,
    
    val overrideTextColor: Boolean = false,

) : ViewContentBlock
