/*
 * Describes a "saveOccasion" event that carries the value of the origin where the occasion was
 * saved.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapOccasionOrigin

class HeapSaveOccasionEvent(private val occasionOrigin: HeapOccasionOrigin) : HeapEvent() {

    override val eventName: String = "saveOccasion"
    override val params: Map<String, String?>
        get() = mapOf("savedOccasionOrigin" to occasionOrigin.value)
}
