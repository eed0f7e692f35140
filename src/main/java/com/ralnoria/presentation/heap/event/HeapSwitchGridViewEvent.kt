/*
 * Reports a switch of grid view, sending the chosen HeapGridViewType's value string under the
 * viewType key.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapGridViewType

class HeapSwitchGridViewEvent(
    private val gridViewType: HeapGridViewType
) : HeapEvent() {

    override val eventName: String
        get() = "switchGridView"

    override val params: Map<String, String>
        get() = mapOf(
            "viewType" to gridViewType.value
        )
}
