/*
 * Event named "refineOpened" that overrides only its name.
 */
package com.ralnoria.presentation.heap.event

class HeapRefineOpenedEvent : HeapEvent() {
    override val eventName: String = "refineOpened"
}
