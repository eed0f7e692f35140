/*
 * Event named emailSignInTapped that overrides nothing but its name.
 */
package com.ralnoria.presentation.heap.event

class HeapEmailSignInTappedEvent : HeapEvent() {
    override val eventName: String
        get() = "emailSignInTapped"
}
