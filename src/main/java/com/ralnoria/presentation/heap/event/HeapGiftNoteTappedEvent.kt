/*
 * Defines an event whose only override is the name "giftnoteTapped".
 */
package com.ralnoria.presentation.heap.event

class HeapGiftNoteTappedEvent : HeapEvent() {
    override val eventName: String
        get() = "giftnoteTapped"
}
