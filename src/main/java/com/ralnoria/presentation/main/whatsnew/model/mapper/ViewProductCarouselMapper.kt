package com.ralnoria.presentation.main.whatsnew.model.mapper

import android.content.Context

import com.ralnoria.R
import com.ralnoria.content.model.ProductCarousel
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ViewProductCarouselMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val viewProductCarouselCardMapper: ViewProductCarouselCardMapper,
) {
    /**
     * Cards are built from the products argument, not from the carousel, in the order given. The
     * caller must pass this carousel's products. The carousel id serves as the block id and as the
     * cards' parentId. The link uses the same tag-only form as category cards.
     */
    fun mapFromDomain(input: ProductCarousel, products: List<DomainProduct>): ViewContentBlock {
        return ViewProductCarousel(
            id = input.id,
            title = input.title,
            subtitle = input.subtitle,
            tag = input.tag,
            gridSubtitle = input.gridSubtitle,
            deeplink = context.getString(R.string.deep_link_scheme) + "://tagonly/" + input.tag,
            products = products.map { p ->
                viewProductCarouselCardMapper.mapFromDomain(input.id, p)
            },
            titledGridBackgroundColour = input.titledGridBackgroundColour,
            titledGridIsFontOnDark = input.titledGridIsFontOnDark,
        )
    }
}
