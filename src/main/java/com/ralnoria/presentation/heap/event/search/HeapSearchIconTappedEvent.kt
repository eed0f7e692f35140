/*
 * Signals a search icon tap. It overrides no params and instead supplies basket and discount
 * state.
 */
package com.ralnoria.presentation.heap.event.search

import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapSearchIconTappedEvent constructor(
    private val heapStateHelper: HeapStateHelper
) : HeapEvent() {

    /**
     * Fetched from the helper on first access only, then reused for later reads.
     */
    override val heapBasketAndDiscount: HeapBasketAndDiscount by lazy {
        heapStateHelper.getBasketAndDiscount()
    }

    override val eventName: String
        get() = "searchIconTapped"
}
