/*
 * Describes the viewOptInModalRewards analytics event, reporting the current push and email opt-in
 * states together with the shipping option and date.
 */
package com.ralnoria.presentation.heap.event.rewards.birthday

import com.ralnoria.presentation.heap.toHeapString
import com.ralnoria.presentation.heap.HeapShippingOptionAndDate
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapViewOptInModalRewardsEvent(
    private val notificationsOptIn: Boolean,
    private val emailsOptIn: Boolean,
    heapStateHelper: HeapStateHelper
) : HeapEvent() {
    override val eventName get() = "viewOptInModalRewards"
    /**
     * Uses the same keys and the same toHeapString format as the push-and-email opt-in event.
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
