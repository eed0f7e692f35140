package com.ralnoria.presentation.heap.event

class HeapMoreDatesTappedEvent : HeapEvent() {
    /**
     * Carries no data of its own; every other member comes from HeapEvent.
     */
    override val eventName: String
        get() = "moreDatesTapped"
}
