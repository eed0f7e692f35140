/*
 * Maps a product carousel entry to a ProductCarousel. Several field keys differ from the property
 * names, for example subTitle, gridDescription and ctaTag.
 */
package com.ralnoria.data.contentful.mapper

import com.ralnoria.content.model.ProductCarousel
import com.ralnoria.data.io.network.ApiMapper
import com.contentful.java.cda.CDAEntry
import javax.inject.Inject

class ContentfulProductCarouselMapper @Inject constructor() : ApiMapper<CDAEntry, ProductCarousel> {

    override fun mapFromApi(input: CDAEntry): ProductCarousel {
        // subtitle and gridSubtitle stay null when missing. Title, tag and background colour
        // default to an empty string, and titledGridIsFontOnDark defaults to false.
        return ProductCarousel(
            id = input.id(),
            title = input.getField("title") as String? ?: "",
            subtitle = input.getField("subTitle") as String?,
            gridSubtitle = input.getField("gridDescription") as String?,
            tag = input.getField("ctaTag") as String? ?: "",
            titledGridBackgroundColour = input.getField("titledGridHeaderBackground") as String? ?: "",
            titledGridIsFontOnDark = input.getField("gridHeaderIsBackgroundDark") as Boolean? ?: false
        )
    }
}
