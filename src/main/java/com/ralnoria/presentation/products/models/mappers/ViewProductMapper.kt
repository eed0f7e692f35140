/*
 * Converts a domain product into a ViewProduct for display. mapFromDomain fills the fields
 * directly or through two private helpers, formats both prices in the product's currency with the
 * injected PriceFormatter, and checks favourite status in BWPreferences.
 */
package com.ralnoria.presentation.products.models.mappers

import com.ralnoria.common.BWPreferences
import com.ralnoria.common.Utils
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.ViewMapper
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.products.models.ViewProduct

import java.util.Date

import javax.inject.Inject

class ViewProductMapper @Inject constructor(
    private val priceFormatter: PriceFormatter
) : ViewMapper<DomainProduct, ViewProduct> {
    /**
     * A missing name or collection becomes an empty string, and a rating or count whose conversion
     * throws becomes null rather than failing the whole mapping.
     */
    override fun mapFromDomain(input: DomainProduct): ViewProduct {
        return ViewProduct(
            // A zero id marks the custom carousel card
            id = input.id.takeIf { it != 0 } ?: Utils.CUSTOM_CAROUSEL_CARD_ID,
            name = input.name ?: "",
            collectionName = input.collectionName ?: "",
            rating = runCatching { input.rating.toDouble() }.getOrNull(),
            ratingCount = runCatching { input.ratingCount.toInt() }.getOrNull(),
            imageUrl = input.mainImageUrl,
            availableFromInformation = getAvailableFromInformation(
                startDate = input.startDate,
                isPreOrder = input.isPreOrder,
            ),
            formattedPrice = priceFormatter.formatPrice(
                price = input.startPrice.toDouble(),
                currency = input.pricingCurrency,
            ),
            formattedDiscountPrice = priceFormatter.formatPrice(
                price = input.startPriceDiscounted.toDouble(),
                currency = input.pricingCurrency,
            ),
            isFavorite = isFavorite(id = input.id),
            cardInfo = input.cardInfo,
            isDoubleRewardPoints = input.isDoubleRewardPoints,
        )
    }

    /**
     * Gives day-month text only when isPreOrder is true and a start date exists; a null isPreOrder
     * or a null date gives null.
     */
    private fun getAvailableFromInformation(
        startDate: Date?,
        isPreOrder: Boolean?
    ): String? {
        return if (isPreOrder == true && startDate != null)
            Utils.dayMonthStringFromDate(startDate)
        else null
    }

    private fun isFavorite(
        id: Number?
    ): Boolean {
        // Reads the stored favourites on every call, and a null id is never a favourite.
        return id != null && BWPreferences.getFavourites().contains(id)
    }
}
