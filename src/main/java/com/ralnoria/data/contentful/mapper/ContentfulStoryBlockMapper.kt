/*
 * Maps a story-block entry into a StoryBlock, flattening its rich-text copy and image asset
 * through the shared format helpers. Alignment, block type and branded background colour are
 * parsed by the fromString functions of StoryBlock's nested types. The non-branded colour stays a
 * raw string.
 */
package com.ralnoria.data.contentful.mapper

import com.ralnoria.content.model.StoryBlock
import com.ralnoria.data.contentful.mapper.utils.format
import com.ralnoria.data.io.network.ApiMapper
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.rich.CDARichDocument

import javax.inject.Inject

class ContentfulStoryBlockMapper @Inject constructor()
    : ApiMapper<CDAEntry, StoryBlock> {

    /**
     * Missing rich text leaves description null, unlike the empty string used by stack cards. Alt
     * text defaults to "" and overrideTextColor to false.
     */
    override fun mapFromApi(input: CDAEntry): StoryBlock {
        // Each fromString call receives the raw field value, which is null when the entry lacks
        // that field. The CTA titles and links are copied as they are, and a missing image becomes
        // "".
        return StoryBlock(
            id = input.id(),
            title = input.getField<String>("title"),
            description = input.getField<CDARichDocument>("storyBlockRichTextCopy")?.content?.format(),
            imageUrl = input.getField<CDAAsset>("image").format(),
            imageAltText = input.getField<String>("imageAltText") ?: "",
            imageAlignment = StoryBlock.ImageAlignment.fromString(input.getField<String>("imageAlignment")),
            primaryCtaTitle = input.getField<String>("primaryCtaTitle"),
            primaryCtaLink = input.getField<String>("primaryCtaLink"),
            secondaryCtaTitle = input.getField<String>("secondaryCtaTitle"),
            secondaryCtaLink = input.getField<String>("secondaryCtaLink"),
            storyBlockType = StoryBlock.StoryBlockType.fromString(input.getField<String>("storyBlockType")),
            brandedBackgroundColor = StoryBlock.BrandedBackgroundColor.fromString(input.getField<String>("brandedBackgroundColour")),
            nonBrandedBackgroundColor = input.getField<String>("nonBrandBackgroundColour"),
            overrideTextColor = input.getField<Boolean>("textOnDarkOverride") ?: false
        )
    }
}
