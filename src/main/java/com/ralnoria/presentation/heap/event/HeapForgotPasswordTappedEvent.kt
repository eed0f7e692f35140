/*
 * Tap on forgot password, sent only with automatic params.
 */
package com.ralnoria.presentation.heap.event

class HeapForgotPasswordTappedEvent : HeapEvent() {

    override val eventName = "forgotPasswordTapped"
}
