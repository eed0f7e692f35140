/*
 * Defines an event whose only override is the name "onboardingGuestTapped".
 */
package com.ralnoria.presentation.heap.event

class HeapOnboardingContinueAsGuestTappedEvent : HeapEvent() {

    override val eventName: String
        get() = "onboardingGuestTapped"
}
