/*
 * Reports a delivery country change; only the event name is overridden.
 */
package com.ralnoria.presentation.heap.event

class HeapDeliveryCountryChangedEvent : HeapEvent() {
    override val eventName: String
        get() = "deliveryCountryChanged"

}
