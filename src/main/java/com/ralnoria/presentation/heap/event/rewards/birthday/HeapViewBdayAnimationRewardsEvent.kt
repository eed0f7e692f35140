/*
 * Describes the viewBdayAnimationRewards analytics event, which sends an empty parameter map and
 * adds only the shipping option and date.
 */
package com.ralnoria.presentation.heap.event.rewards.birthday

import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapViewBdayAnimationRewardsEvent(
    heapStateHelper: HeapStateHelper
) : HeapEvent() {
    override val eventName get() = "viewBdayAnimationRewards"
    override val params get() = mapOf<String, String>()
    /**
     * Worked out lazily on first read and cached afterwards, with the order argument passed as
     * null.
     */
    override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy { heapStateHelper.getShippingOptionAndDate(order = null) }
}
