/*
 * Describes the addYourBirthdayRewards analytics event, which has no parameters of its own and
 * adds only the shipping option and date.
 */
package com.ralnoria.presentation.heap.event.rewards.birthday

import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapAddYourBirthdayRewardEvent(
    heapStateHelper: HeapStateHelper
) : HeapEvent() {
    override val eventName get() = "addYourBirthdayRewards"
    override val params get() = mapOf<String, String>()
    /**
     * Worked out on first read and then cached, with the order argument passed as null.
     */
    override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy { heapStateHelper.getShippingOptionAndDate(order = null) }
}
