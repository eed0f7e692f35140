/*
 * Reports a favourites button tap under a name chosen by the caller, with the carousel type and
 * whether the item was saved.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.toHeapString

class HeapFavouritesButtonTappedEvent(
    private val heapCarouselType: String? = null,
    private val heapEventName: String,
    private val savedFavourite: Boolean
) : HeapEvent() {

    /**
     * Because the caller supplies the name, one class covers several favourites events.
     */
    override val eventName = heapEventName

    override val params
        get() = mapOf(
            "carouselType" to heapCarouselType,
            "savedFavourite" to savedFavourite.toHeapString()
        )
}
