/*
 * Reports account deletion, overriding only the event name from HeapEvent.
 */
package com.ralnoria.presentation.heap.event

class HeapDeleteAccountEvent: HeapEvent() {
    override val eventName: String
        get() = "deleteAccount"
}
