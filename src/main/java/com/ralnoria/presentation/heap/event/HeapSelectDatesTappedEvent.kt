/*
 * Event named "selectDatesTapped" that overrides only its name.
 */
package com.ralnoria.presentation.heap.event

class HeapSelectDatesTappedEvent : HeapEvent() {
    override val eventName = "selectDatesTapped"
}
