/*
 * Converts domain search entries into view results. Products become Product items with prices
 * formatted by the injected PriceFormatter, and filters become Category items. Both mappers copy
 * the entry's reason into reasoning.
 */
package com.ralnoria.presentation.browse.search.result

import com.ralnoria.browse.filtering.search.SearchResult
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.settings.model.DomainSettings
import java.util.UUID
import javax.inject.Inject

class ViewSearchResultMapper @Inject constructor(
    private val priceFormatter: PriceFormatter
) {

    /**
     * The product id is used twice, as text for id and as an Int for productId. A null name,
     * collection or image becomes an empty string.
     */
    fun mapFromDomainProductEntry(entry: SearchResult.SearchEntry<DomainProduct>) =
        with(entry.item) {
            ViewSearchResult.Product(
                id = id.toString(),
                title = name.orEmpty(),
                subTitle = collectionName.orEmpty(),
                imageUrl = mainImageUrl.orEmpty(),
                productId = id.toInt(),
                formattedPrice = priceFormatter.formatPrice(
                    startPriceDiscounted.toDouble(),
                    pricingCurrency
                ),
                formattedPricePreDiscount = priceFormatter.formatPrice(
                    startPrice.toDouble(),
                    pricingCurrency
                ),
                reasoning = entry.reason
            )
        }

    fun mapFromDomainFilterEntry(entry: SearchResult.SearchEntry<DomainSettings.Filter>) =
        with(entry.item) {
            ViewSearchResult.Category(
                id = id.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString(),
                title = name,
                subTitle = "",
                tag = tags.first(),
                reasoning = entry.reason
            )
        }
}
