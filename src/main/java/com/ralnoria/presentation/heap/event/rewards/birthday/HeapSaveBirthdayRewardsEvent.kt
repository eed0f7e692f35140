/*
 * Describes the saveBirthdayRewards analytics event, which has no parameters of its own and adds
 * only the shipping option and date.
 */
package com.ralnoria.presentation.heap.event.rewards.birthday

import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapSaveBirthdayRewardsEvent(
    heapStateHelper: HeapStateHelper
) : HeapEvent() {
    override val eventName get() = "saveBirthdayRewards"
    override val params get() = mapOf<String, String>()
    /**
     * Taken from the helper on first read and cached, with no order passed.
     */
    override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy { heapStateHelper.getShippingOptionAndDate(order = null) }
}
