/*
 * Maps a category carousel entry to a CategoryCarousel whose cards come from its categoryCards
 * field. Plain card entries go to ContentfulCategoryCardMapper. A personalisation block
 * contributes at most one card, which carries the block's display and exclusion segments.
 */
package com.ralnoria.data.contentful.mapper

import com.ralnoria.content.model.CategoryCarousel
import com.ralnoria.data.io.network.ApiMapper
import com.contentful.java.cda.CDAEntry
import javax.inject.Inject

class ContentfulCategoryCarouselMapper @Inject constructor(
    private val contentfulCategoryCardMapper: ContentfulCategoryCardMapper,
    private val contentfulPersonalisationBlockMapper: ContentfulPersonalisationBlockMapper
) : ApiMapper<CDAEntry, CategoryCarousel> {

    override fun mapFromApi(input: CDAEntry): CategoryCarousel {
        // Title falls back to an empty string, but subtitle stays null when missing. A missing
        // categoryCards field gives an empty card list.
        return CategoryCarousel(
            id = input.id(),
            title = input.getField("title") as String? ?: "",
            subtitle = input.getField("subtitle") as String?,
            categoryCards = (input.getField("categoryCards") as List<CDAEntry>?)?.mapNotNull { entry ->
                when (entry.contentType().id()) {
                    CONTENT_TYPE_CATEGORY_CARD -> contentfulCategoryCardMapper.mapFromApi(entry)
                    CONTENT_TYPE_PERSONALISATION_BLOCK -> {
                        val personalisationBlock = contentfulPersonalisationBlockMapper.mapFromApi(entry)
                        // Only the first component is used, and it is mapped as a category card
                        // whatever its content type. An empty block gives null, which mapNotNull
                        // drops, just like entries of unknown type.
                        val card = personalisationBlock.components.firstOrNull()
                        card?.let {
                            contentfulCategoryCardMapper.mapFromApi(it).apply {
                                displaySegments.addAll(personalisationBlock.displaySegments)
                                exclusionSegments.addAll(personalisationBlock.exclusionSegments)
                            }
                        }
                    }
                    else -> null
                }
            } ?: emptyList()
        )
    }

    companion object {
        private const val CONTENT_TYPE_CATEGORY_CARD = "appCategoryCarouselCard"
        private const val CONTENT_TYPE_PERSONALISATION_BLOCK = "contentPersonalisationBlock"
    }
}
