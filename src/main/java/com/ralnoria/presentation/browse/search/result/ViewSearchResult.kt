/*
 * Models a search result for display as either a category or a product. Both share an id and a
 * reasoning text, which defaults to empty.
 */
package com.ralnoria.presentation.browse.search.result

sealed interface ViewSearchResult {

    val reasoning: String
    val id: String

    data class Category(
        override val id: String,
        val title: String,
        val subTitle: String,
        val tag: String,
        override val reasoning: String = ""
    ) : ViewSearchResult

    /**
     * Prices arrive as preformatted strings, so the view only shows them.
     */
    data class Product(
        override val id: String,
        val title: String,
        val subTitle: String,
        val imageUrl: String,
        val productId: Int,
        val formattedPricePreDiscount: String,
        val formattedPrice: String,
        override val reasoning: String = ""
    ) : ViewSearchResult
}
