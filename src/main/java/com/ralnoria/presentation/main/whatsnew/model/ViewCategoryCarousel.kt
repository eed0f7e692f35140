/*
 * A content block holding a titled carousel whose cards are themselves child content blocks.
 */
package com.ralnoria.presentation.main.whatsnew.model

data class ViewCategoryCarousel(
    override val id: String,
    val title: String,
    val subtitle: String? = null,
    val categoryCards: List<ViewCategoryCard>
) : ViewContentBlock {
    /**
     * parentId should hold the enclosing carousel's id; nothing here checks that they match.
     */
    data class ViewCategoryCard(
        override val id: String,
        override val parentId: String,
        val title: String,
        val deeplink: String,
        val imageUrl: String,
    ) : ViewContentBlock.ChildViewContentBlock
}
