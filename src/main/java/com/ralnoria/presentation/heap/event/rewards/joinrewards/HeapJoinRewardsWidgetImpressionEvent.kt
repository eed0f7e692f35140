/*
 * An impression event whose only param is the widget copy text, and it does not override the
 * shipping data.
 */
package com.ralnoria.presentation.heap.event.rewards.joinrewards

import com.ralnoria.presentation.heap.event.HeapEvent

class HeapJoinRewardsWidgetImpressionEvent(private val widgetCopy: String) : HeapEvent() {
    override val eventName: String
        get() = "joinRewardsWidgetImpression"

    /**
     * The copy is sent exactly as the caller gives it.
     */
    override val params: Map<String, String>
        get() = mapOf(
            "widgetCopy" to widgetCopy
        )

}
