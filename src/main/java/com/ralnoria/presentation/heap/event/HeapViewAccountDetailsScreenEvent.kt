/*
 * Names the viewAccountDetailsScreen event and overrides no parameters or other properties.
 */
package com.ralnoria.presentation.heap.event

class HeapViewAccountDetailsScreenEvent : HeapEvent() {

    override val eventName: String
        get() = "viewAccountDetailsScreen"
}
