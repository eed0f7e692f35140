/*
 * Maps a domain category carousel to its view block, keeping its id, title and subtitle. Each
 * category card is handed, in order, to ViewCategoryCarouselCardMapper with the carousel id as its
 * parentId. An empty card list yields a carousel with no cards.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper

import com.ralnoria.content.model.CategoryCarousel
import com.ralnoria.presentation.common.ViewMapper
import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock

import javax.inject.Inject

class ViewCategoryCarouselMapper @Inject constructor(
    private val viewCategoryCarouselCardMapper: ViewCategoryCarouselCardMapper,
) : ViewMapper<CategoryCarousel, ViewContentBlock> {
    override fun mapFromDomain(input: CategoryCarousel): ViewContentBlock {
        return ViewCategoryCarousel(
            id = input.id,
            title = input.title,
            subtitle = input.subtitle,
            categoryCards = input.categoryCards.map { c ->
                viewCategoryCarouselCardMapper.mapFromDomain(input.id, c)
            },
        )
    }
}
