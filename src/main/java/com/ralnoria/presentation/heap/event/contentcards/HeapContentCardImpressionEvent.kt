/*
 * Builds the impression event for a content card shown at a given position. Unlike the CTA and
 * carousel events, the card here is non-null, so every card-derived field is computed directly
 * without null checks.
 */
package com.ralnoria.presentation.heap.event.contentcards

import com.ralnoria.presentation.heap.ContentCardSourceRepresentation
import com.ralnoria.presentation.heap.HeapContentCardExtensions
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.toHeapPosition
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock

class HeapContentCardImpressionEvent(
    private val contentCardPosition: Int,
    private val contentCardSource: ContentCardSourceRepresentation,
    private val contentCard: ViewContentBlock,
) : HeapEvent() {
    override val eventName: String = "contentCardImpression"

    override val params: Map<String, String?>
        get() = with(HeapContentCardExtensions) {
            // Only general card fields are sent. No CTA or spotlight product details are included
            // for this impression.
            mapOf(
                "contentCardName" to contentCard.getHeapName(),
                "contentCardPosition" to contentCardPosition.toHeapPosition(),
                "contentCardId" to contentCard.id,
                "contentCardMessage" to contentCard.getHeapMessage(),
                "contentCardSource" to contentCardSource.value,
                "contentCardType" to contentCard.getHeapType(),
                "carouselLength" to contentCard.getHeapCarouselLength(),
            )
        }
}
