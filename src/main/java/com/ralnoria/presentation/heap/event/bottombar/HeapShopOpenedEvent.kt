/*
 * Names the analytics event logged when the shop tab is opened.
 */
package com.ralnoria.presentation.heap.event.bottombar

import com.ralnoria.presentation.heap.event.HeapEvent

class HeapShopOpenedEvent : HeapEvent() {
    override val eventName: String = "shopOpened"
}
