/*
 * Builds a product carousel card from a domain product alone, turning the numeric id into a string
 * and a missing name into an empty title. Both the regular and the discounted start prices are
 * always formatted, widened to Double, in the product's pricing currency.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper

import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel

import javax.inject.Inject

class ViewProductCarouselCardMapper @Inject constructor(
    private val priceFormatter: PriceFormatter,
) {
    fun mapFromDomain(
        parentId: String,
        input: DomainProduct
    ): ViewProductCarousel.ViewProductCard {
        return ViewProductCarousel.ViewProductCard(
            id = input.id.toString(),
            parentId = parentId,
            title = input.name ?: "",
            formattedPrice = priceFormatter.formatPrice(
                input.startPrice.toDouble(),
                input.pricingCurrency
            ),
            formattedDiscountPrice = priceFormatter.formatPrice(
                input.startPriceDiscounted.toDouble(),
                input.pricingCurrency
            ),
            imageUrl = input.mainImageUrl,
        )
    }

}
