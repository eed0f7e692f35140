/*
 * Defines an event whose only override is the name "onboardingShopNow".
 */
package com.ralnoria.presentation.heap.event

class HeapOnboardingShopNowTappedEvent : HeapEvent() {

    override val eventName: String
        get() = "onboardingShopNow"
}
