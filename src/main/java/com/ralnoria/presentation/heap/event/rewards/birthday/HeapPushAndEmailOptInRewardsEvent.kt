/*
 * Describes the pushAndEmailOptInRewards analytics event, reporting the push and email opt-in
 * choices together with the shipping option and date.
 */
package com.ralnoria.presentation.heap.event.rewards.birthday

import com.ralnoria.presentation.heap.toHeapString
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapPushAndEmailOptInRewardsEvent(
    private val notificationsOptIn: Boolean,
    private val emailsOptIn: Boolean,
    heapStateHelper: HeapStateHelper
) : HeapEvent() {
    override val eventName get() = "pushAndEmailOptInRewards"
    /**
     * Both flags go through toHeapString, so the two keys share one format.
     */
    override val params get() = mapOf(
        "pushPreference" to notificationsOptIn.toHeapString(),
        "emailPreference" to emailsOptIn.toHeapString(),
    )
    /**
     * Computed once on first read, with a null order.
     */
    override val heapShippingOptionAndDate: HeapShippingOptionAndDate by lazy { heapStateHelper.getShippingOptionAndDate(order = null) }
}
