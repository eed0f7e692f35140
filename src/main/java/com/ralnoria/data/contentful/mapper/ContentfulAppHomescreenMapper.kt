/*
 * Turns an app homescreen entry into an ordered list of content blocks. Each entry in its
 * appComponents field is sent to the mapper for its content type. Personalisation blocks are
 * unwrapped: their components are mapped recursively, and their segments are passed down to each
 * resulting block.
 */
package com.ralnoria.data.contentful.mapper

import com.ralnoria.content.model.ContentBlock
import com.ralnoria.data.io.network.ApiMapper
import com.contentful.java.cda.CDAEntry
import javax.inject.Inject

class ContentfulAppHomescreenMapper @Inject constructor(
    private val contentfulCategoryCarouselMapper: ContentfulCategoryCarouselMapper,
    private val contentfulProductCarouselMapper: ContentfulProductCarouselMapper,
    private val contentfulStoryBlockMapper: ContentfulStoryBlockMapper,
    private val contentfulStackCardMapper: ContentfulStackCardMapper,
    private val contentfulPersonalisationBlockMapper: ContentfulPersonalisationBlockMapper
) : ApiMapper<CDAEntry, List<ContentBlock>> {

    override fun mapFromApi(input: CDAEntry): List<ContentBlock> {
        // A missing appComponents field gives an empty list, so the screen maps to no blocks.
        val entries = input.getField("appComponents") as List<CDAEntry>? ?: emptyList()
        return mapEntries(entries)
    }

    /**
     * flatMap keeps the source order, and each entry becomes zero or more blocks. Entries of any
     * other content type are dropped.
     */
    private fun mapEntries(entries: List<CDAEntry>): List<ContentBlock> =
        entries.flatMap { entry ->
            when (entry.contentType().id()) {
                // listOfNotNull wraps the single result so that every branch yields a list flatMap
                // can merge.
                CONTENT_TYPE_CATEGORY_CAROUSEL -> listOfNotNull(contentfulCategoryCarouselMapper.mapFromApi(entry))
                CONTENT_TYPE_PRODUCT_CAROUSEL -> listOfNotNull(contentfulProductCarouselMapper.mapFromApi(entry))
                CONTENT_TYPE_STORY_BLOCK -> listOfNotNull(contentfulStoryBlockMapper.mapFromApi(entry))
                CONTENT_TYPE_STACK_CARD -> listOfNotNull(contentfulStackCardMapper.mapFromApi(entry))
                CONTENT_TYPE_PERSONALISATION_BLOCK -> {
                    val personalisationBlock = contentfulPersonalisationBlockMapper.mapFromApi(entry)
                    // Components go through this same method, so nested blocks are unwrapped too,
                    // with inner segments added before outer ones. For example, a block shown to
                    // segment A that holds a story block adds A to that story block's display
                    // segments.
                    mapEntries(personalisationBlock.components).onEach { contentBlock ->
                        if (contentBlock is ContentBlock.Segmented) {
                            // Blocks that are not Segmented are still returned, just without
                            // segments. A Segmented block whose segment list is null is left
                            // unchanged.
                            contentBlock.displaySegments?.addAll(personalisationBlock.displaySegments)
                            contentBlock.exclusionSegments?.addAll(personalisationBlock.exclusionSegments)
                        }
                    }
                }
                else -> emptyList()
            }
        }

    companion object {
        private const val CONTENT_TYPE_PERSONALISATION_BLOCK = "contentPersonalisationBlock"
        private const val CONTENT_TYPE_STORY_BLOCK = "storyBlock"
        private const val CONTENT_TYPE_STACK_CARD = "appsStackDetailCard"
        private const val CONTENT_TYPE_CATEGORY_CAROUSEL = "appCategoryCarousel"
        private const val CONTENT_TYPE_PRODUCT_CAROUSEL = "appProductCarousel"
    }
}
