/*
 * Defines an event whose only override is the name "logOutAccount".
 */
package com.ralnoria.presentation.heap.event

class HeapLogOutAccountEvent : HeapEvent() {
    override val eventName: String
        get() = "logOutAccount"
}
