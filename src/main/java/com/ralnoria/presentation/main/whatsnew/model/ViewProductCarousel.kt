/*
 * Holds display data for a product carousel content block: heading texts, a deeplink, optional
 * grid colouring and its list of product cards.
 */
package com.ralnoria.presentation.main.whatsnew.model

data class ViewProductCarousel(
    override val id: String,
    val title: String,
    val subtitle: String? = null,
    val tag: String,
    val gridSubtitle: String? = null,
    val deeplink: String,
    val products: List<ViewProductCard>,
    val titledGridBackgroundColour: String? = null,
    val titledGridIsFontOnDark: Boolean = false
) : ViewContentBlock {

    /**
     * One product card in the carousel; both prices are already formatted as strings, and imageUrl
     * may be null.
     */
    data class ViewProductCard(
        override val id: String,
        override val parentId: String,
        val title: String,
        val formattedPrice: String,
        val formattedDiscountPrice: String,
        val imageUrl: String?
    ) : ViewContentBlock.ChildViewContentBlock
}
