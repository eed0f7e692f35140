/*
 * Defines an event whose only override is the name "giftnoteAdded".
 */
package com.ralnoria.presentation.heap.event

class HeapGiftNoteAddedEvent : HeapEvent() {
    override val eventName: String
        get() = "giftnoteAdded"
}
