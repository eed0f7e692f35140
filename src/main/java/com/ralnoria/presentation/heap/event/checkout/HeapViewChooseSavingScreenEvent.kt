/*
 * Names the analytics event logged when the choose-saving screen is viewed.
 */
package com.ralnoria.presentation.heap.event.checkout

import com.ralnoria.presentation.heap.event.HeapEvent

class HeapViewChooseSavingScreenEvent : HeapEvent() {
    override val eventName: String = "viewChooseSavingScreen"
}
