/*
 * Defines an event whose only override is the name "giftImageAdd".
 */
package com.ralnoria.presentation.heap.event

class HeapGiftImageAddEvent : HeapEvent() {
    override val eventName: String
        get() = "giftImageAdd"
}
