/*
 * Converts a domain StoryBlock into the ViewStoryBlock model, returned as the ViewContentBlock
 * supertype that the ViewMapper contract requires. Text, image and call-to-action fields are
 * copied unchanged. The two enum fields are turned into Compose values: image alignment becomes a
 * horizontal Alignment, and the branded background becomes a colour read from design tokens. The
 * optional non-branded colour string is converted with toColour only when it is present.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper

import androidx.compose.ui.Alignment
import com.ralnoria.content.model.StoryBlock
import com.ralnoria.presentation.common.ViewMapper
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewStoryBlock
import com.ralnoria.presentation.utils.toColour
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor
import javax.inject.Inject

/**
 * Has no state and no dependencies, so one instance can map any number of blocks.
 */
class ViewStoryBlockMapper @Inject constructor() : ViewMapper<StoryBlock, ViewContentBlock> {
    override fun mapFromDomain(input: StoryBlock): ViewContentBlock {
        return ViewStoryBlock(
            id = input.id,
            title = input.title,
            description = input.description,
            imageUrl = input.imageUrl,
            imageContentDescription = input.imageAltText,
            imageAlignment = when (input.imageAlignment) {
                // The when has no else branch, so adding an ImageAlignment value stops compilation
                // here until that value is mapped.
                StoryBlock.ImageAlignment.LEFT -> Alignment.Start
                StoryBlock.ImageAlignment.RIGHT -> Alignment.End
            },
            primaryCtaTitle = input.primaryCtaTitle,
            primaryCtaLink = input.primaryCtaLink,
            secondaryCtaTitle = input.secondaryCtaTitle,
            secondaryCtaLink = input.secondaryCtaLink,
            storyBlockType = input.storyBlockType,
            brandedBackgroundColor = when (input.brandedBackgroundColor) {
                // Each branded enum value picks one brand background token; for example, LEMON
                // resolves to the highlight token. toComposeColor then turns the token into a
                // Compose Color.
                StoryBlock.BrandedBackgroundColor.DARK_PINE -> OasysTokens.oasys_color_brand_background_quaternary.toComposeColor()
                StoryBlock.BrandedBackgroundColor.LEMON -> OasysTokens.oasys_color_brand_background_highlight.toComposeColor()
                StoryBlock.BrandedBackgroundColor.PINE -> OasysTokens.oasys_color_brand_background_tertiary.toComposeColor()
                StoryBlock.BrandedBackgroundColor.LINEN -> OasysTokens.oasys_color_brand_background_secondary.toComposeColor()
                StoryBlock.BrandedBackgroundColor.WHITE -> OasysTokens.oasys_color_brand_background_primary.toComposeColor()
            },
            nonBrandedBackgroundColor = input.nonBrandedBackgroundColor?.toColour(),
            overrideTextColor = input.overrideTextColor,
        )
    }
}
