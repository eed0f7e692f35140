/*
 * Maps a category card entry to a CategoryCard with its id, title, tag and image. A missing title
 * or tag becomes an empty string, and the possibly null image asset is converted by the format
 * extension.
 */
package com.ralnoria.data.contentful.mapper

import com.ralnoria.content.model.CategoryCarousel.CategoryCard
import com.ralnoria.data.contentful.mapper.utils.format
import com.ralnoria.data.io.network.ApiMapper
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAEntry
import javax.inject.Inject

class ContentfulCategoryCardMapper @Inject constructor(): ApiMapper<CDAEntry, CategoryCard> {

    override fun mapFromApi(input: CDAEntry): CategoryCard {
        return CategoryCard(
            id = input.id(),
            title = input.getField("title") as String? ?: "",
            tag = input.getField("tag") as String? ?: "",
            imageUrl = (input.getField("image") as CDAAsset?).format()
        )
    }
}
