/*
 * Names the analytics event logged when the terms screen is viewed.
 */
package com.ralnoria.presentation.heap.event

class HeapViewTermsAndConditionsScreenEvent : HeapEvent() {
    override val eventName: String = "viewTermsAndConditionsScreen"
}
