/*
 * Event named "registerTabTapped" that overrides only its name.
 */
package com.ralnoria.presentation.heap.event

class HeapRegisterTabTappedEvent : HeapEvent() {
    override val eventName: String = "registerTabTapped"
}
