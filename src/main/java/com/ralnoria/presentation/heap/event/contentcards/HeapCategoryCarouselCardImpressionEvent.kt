/*
 * Builds the impression event for a category carousel card and logs it under the
 * spotlightCardImpression name. Its params getter reads the nullable card through
 * HeapContentCardExtensions and turns positions into strings with toHeapPosition.
 */
package com.ralnoria.presentation.heap.event.contentcards

import com.ralnoria.presentation.heap.ContentCardCtaPlacement
import com.ralnoria.presentation.heap.ContentCardSourceRepresentation
import com.ralnoria.presentation.heap.HeapContentCardExtensions
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.toHeapPosition
import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel

class HeapCategoryCarouselCardImpressionEvent(
    val contentCard: ViewCategoryCarousel?,
    val contentCardPosition: Int,
    val contentCardSource: ContentCardSourceRepresentation,
    val carouselPosition: Int,
) : HeapEvent() {
    override val eventName: String = "spotlightCardImpression"

    /**
     * with(HeapContentCardExtensions) brings that object's extension functions into scope. Each
     * card-derived entry is null when contentCard is null, while the source, positions and
     * placement are set regardless of the card.
     */
    override val params: Map<String, String?>
        get() = with(HeapContentCardExtensions) {
            mapOf(
                "contentCardName" to contentCard?.getHeapName(),
                "contentCardPosition" to contentCardPosition.toHeapPosition(),
                "contentCardId" to contentCard?.id,
                "contentCardMessage" to contentCard?.getHeapMessage(),
                "contentCardSource" to contentCardSource.value,
                "contentCardType" to contentCard?.getHeapType(),
                "spotlightCardPosition" to carouselPosition.toHeapPosition(),
                "contentCardCtaCopy" to contentCard?.getHeapCtaCopy(carouselPosition, ContentCardCtaPlacement.SecondaryCta),
                "contentCardCtaPlacement" to ContentCardCtaPlacement.SecondaryCta.value,
                "carouselLength" to contentCard?.getHeapCarouselLength(),
            )
        }
}
