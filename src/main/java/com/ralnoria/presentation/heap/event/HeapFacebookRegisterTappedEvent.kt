/*
 * Tap on the Facebook register button, sent without params.
 */
package com.ralnoria.presentation.heap.event

class HeapFacebookRegisterTappedEvent : HeapEvent() {

    override val eventName = "facebookRegisterTapped"
}
