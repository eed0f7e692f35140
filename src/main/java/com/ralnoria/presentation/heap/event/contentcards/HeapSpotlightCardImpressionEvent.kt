/*
 * Builds the analytics payload for a single product shown inside a spotlight carousel content
 * card. Card-level fields come from the nullable ViewProductCarousel through helpers brought into
 * scope by HeapContentCardExtensions. Product-level fields are looked up on that card at
 * carouselPosition. When the card is null, every card-derived value is null, while the source, CTA
 * placement and positions are still filled in.
 */
package com.ralnoria.presentation.heap.event.contentcards

import com.ralnoria.presentation.heap.ContentCardCtaPlacement
import com.ralnoria.presentation.heap.ContentCardSourceRepresentation
import com.ralnoria.presentation.heap.HeapContentCardExtensions
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.toHeapPosition
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel

class HeapSpotlightCardImpressionEvent(
    private val contentCardPosition: Int,
    private val contentCardSource: ContentCardSourceRepresentation,
    private val contentCard: ViewProductCarousel?,
    private val carouselPosition: Int
) : HeapEvent() {
    override val eventName
        get() = "spotlightCardImpression"

    /**
     * The getter rebuilds the map on each access. Both positions go through toHeapPosition rather
     * than being sent as raw indices.
     */
    override val params
        get() = with(HeapContentCardExtensions) {
            mapOf(
                "contentCardName" to contentCard?.getHeapName(),
                "contentCardPosition" to contentCardPosition.toHeapPosition(),
                "contentCardId" to contentCard?.id,
                "contentCardMessage" to contentCard?.getHeapMessage(),
                "contentCardSource" to contentCardSource.value,
                "contentCardCtaPlacement" to ContentCardCtaPlacement.SecondaryCta.value,
                "contentCardType" to contentCard?.getHeapType(),
                "carouselLength" to contentCard?.getHeapCarouselLength(),
                "spotlightCardPosition" to carouselPosition.toHeapPosition(),
                "spotlightCardProductSKU" to contentCard?.getSpotlightProductSku(carouselPosition)?.toString(),
                "spotlightCardProductName" to contentCard?.getSpotlightProductName(carouselPosition),
                "spotlightCardProductPrice" to contentCard?.getSpotlightProductPrice(carouselPosition),
                "spotlightCardProductPromoCode" to getSpotlightProductPromoCode()
            )
        }
}
