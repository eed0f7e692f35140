/*
 * Describes the optOutBirthdayRewards analytics event, which sends an empty parameter map and adds
 * only the shipping option and date.
 */
package com.ralnoria.presentation.heap.event.rewards.birthday

import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapOptOutBirthdayRewardsEvent(
    heapStateHelper: HeapStateHelper
) : HeapEvent() {
    override val eventName get() = "optOutBirthdayRewards"
    override val params get() = mapOf<String, String>()
    /**
     * Lazy, so the helper is called only on first read, and it is always given a null order.
     */
    override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy { heapStateHelper.getShippingOptionAndDate(order = null) }
}
