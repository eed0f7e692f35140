/*
 * Reports an "aboutRewards" event and explicitly supplies an empty parameter map.
 */
package com.ralnoria.presentation.heap.event.rewards

import com.ralnoria.presentation.heap.event.HeapEvent

class HeapAboutRewardsEvent : HeapEvent() {
    override val eventName
        get() = "aboutRewards"
    override val params
        get() = emptyMap<String, String>()
}
