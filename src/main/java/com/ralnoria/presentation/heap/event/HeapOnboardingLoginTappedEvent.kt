/*
 * Defines an event whose only override is the name "onboardingSignInTapped".
 */
package com.ralnoria.presentation.heap.event

class HeapOnboardingLoginTappedEvent : HeapEvent() {
    override val eventName: String
        get() = "onboardingSignInTapped"
}
