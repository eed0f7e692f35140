/*
 * Builds the analytics event fired when a content card's call-to-action is tapped. The card
 * arrives as a general ViewContentBlock. When it is a product carousel, the extra spotlight
 * product fields are filled from the carousel position; otherwise those fields are null.
 */
package com.ralnoria.presentation.heap.event.contentcards

import com.ralnoria.presentation.heap.ContentCardCtaPlacement
import com.ralnoria.presentation.heap.ContentCardSourceRepresentation
import com.ralnoria.presentation.heap.HeapContentCardExtensions
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.toHeapPosition
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel

class HeapContentCardCTATappedEvent(
    private val contentCardPosition: Int,
    private val contentCardSource: ContentCardSourceRepresentation,
    private val contentCard: ViewContentBlock?,
    private val contentCardCtaPlacement: ContentCardCtaPlacement,
    private val carouselPosition: Int? = null,
) : HeapEvent() {
    override val eventName: String = "contentCardCTATapped"

    /**
     * This safe cast is evaluated once, at construction. It yields null both for a null card and
     * for any other block type, which makes every spotlightCardProduct entry null.
     */
    private val productCarouselContent: ViewProductCarousel? = contentCard as? ViewProductCarousel
    
    override val params: Map<String, String?>
        get() = with(HeapContentCardExtensions) {
            mapOf(
                "contentCardName" to contentCard?.getHeapName(),
                "contentCardPosition" to contentCardPosition.toHeapPosition(),
                "contentCardId" to contentCard?.id,
                "contentCardMessage" to contentCard?.getHeapMessage(),
                "contentCardSource" to contentCardSource.value,
                "contentCardCtaPlacement" to contentCardCtaPlacement.value,
                "contentCardCtaCopy" to contentCard?.getHeapCtaCopy(carouselPosition, contentCardCtaPlacement),
                "contentCardCtaDestination" to contentCard?.getHeapCtaDestination(
                    carouselPosition,
                    contentCardCtaPlacement
                ),
                "contentCardType" to contentCard?.getHeapType(),
                "carouselLength" to contentCard?.getHeapCarouselLength(),
                "spotlightCardPosition" to carouselPosition?.toHeapPosition(),
                "spotlightCardProductSKU" to productCarouselContent?.getSpotlightProductSku(carouselPosition)?.toString(),
                "spotlightCardProductName" to productCarouselContent?.getSpotlightProductName(carouselPosition),
                "spotlightCardProductPrice" to productCarouselContent?.getSpotlightProductPrice(carouselPosition),
                "spotlightCardProductPromoCode" to HeapContentCardExtensions.getSpotlightProductPromoCode(),
            )
        }
}
