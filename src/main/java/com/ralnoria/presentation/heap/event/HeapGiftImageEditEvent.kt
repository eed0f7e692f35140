/*
 * Defines an event whose only override is the name "giftImageEdit".
 */
package com.ralnoria.presentation.heap.event

class HeapGiftImageEditEvent : HeapEvent() {
    override val eventName: String
        get() = "giftImageEdit"
}
