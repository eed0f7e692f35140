/*
 * Event named "resetPasswordTapped" that overrides only its name.
 */
package com.ralnoria.presentation.heap.event

class HeapResetPasswordTappedEvent : HeapEvent() {
    override val eventName: String = "resetPasswordTapped"
}
