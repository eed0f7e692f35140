/*
 * A carousel of category cards that exposes its cards as children, so code working on the whole
 * block tree can rebuild it with a new child list.
 */
package com.ralnoria.content.model

data class CategoryCarousel(
    override val id: String,
    val title: String,
    val subtitle: String? = null,
    val categoryCards: List<CategoryCard>
): ContentBlock.Segmented(), ContentBlock.Parent {

    override val children: List<ContentBlock> = categoryCards
    /**
     * The generated data-class copy leaves out both segment lists, so the segments are added again
     * into the new carousel's own lists.
     */
    override fun copy(children: List<ContentBlock>): CategoryCarousel =
        copy(categoryCards = children as List<CategoryCard>).also { carousel ->
            carousel.displaySegments.addAll(this.displaySegments)
            carousel.exclusionSegments.addAll(this.exclusionSegments)
        }

    data class CategoryCard(
        override val id: String,
        val title: String,
        val tag: String,
        val imageUrl: String
    ): ContentBlock.Segmented()
}
