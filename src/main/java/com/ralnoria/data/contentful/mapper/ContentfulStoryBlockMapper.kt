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
     * Missing rich text leaves contentCopy null, unlike the empty string used by stack cards. Alt
     * text defaults to "" and textOnDarkOverride to false.
     */
    override fun mapFromApi(input: CDAEntry): StoryBlock {
        // Each fromString receives the raw field value, which may be null.
        return StoryBlock(
            id = input.id(),
            title = input.getField<String>("title"),
            contentCopy = input.getField<CDARichDocument>("storyBlockRichTextCopy")?.content?.format(),
            image = input.getField<CDAAsset>("image").format(),
            imageAltText = input.getField<String>("imageAltText") ?: "",
            imageSide = StoryBlock.ImageAlignment.fromString(input.getField<String>("imageAlignment")),
            primaryCTATitle = input.getField<String>("primaryCtaTitle"),
            primaryCTALink = input.getField<String>("primaryCtaLink"),
            secondaryCTATitle = input.getField<String>("secondaryCtaTitle"),
            secondaryCTALink = input.getField<String>("secondaryCtaLink"),
            blockType = StoryBlock.StoryBlockType.fromString(input.getField<String>("storyBlockType")),
            brandedColourBackground = StoryBlock.BrandedBackgroundColor.fromString(input.getField<String>("brandedBackgroundColour")),
            customBackgroundHex = input.getField<String>("nonBrandBackgroundColour"),
            textOnDarkOverride = input.getField<Boolean>("textOnDarkOverride") ?: false
        )
    }
}
