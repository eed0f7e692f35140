/*
 * An event with only a name and an empty params map, so it records the tap and nothing else.
 */
package com.ralnoria.presentation.heap.event.rewards.joinrewards

import com.ralnoria.presentation.heap.event.HeapEvent

class HeapTapJoinRewardsWidgetEvent : HeapEvent() {
    override val eventName: String
        get() = "tapJoinRewardsWidget"

    override val params: Map<String, String>
        get() = emptyMap()
}
