/*
 * Defines an event whose only override is the name "loginTabTapped".
 */
package com.ralnoria.presentation.heap.event

class HeapLoginTabTappedEvent : HeapEvent() {
    override val eventName: String
        get() = "loginTabTapped"
}
