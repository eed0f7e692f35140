/*
 * Names the viewDeliveryCountryScreen event and overrides no parameters or other properties.
 */
package com.ralnoria.presentation.heap.event

class HeapViewDeliveryCountryScreenEvent : HeapEvent() {

    override val eventName: String
        get() = "viewDeliveryCountryScreen"
}
