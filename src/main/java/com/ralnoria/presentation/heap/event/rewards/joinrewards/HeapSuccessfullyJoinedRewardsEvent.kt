/*
 * Builds the "successfullyJoinedRewards" event with the join origin mapped to its Heap string. The
 * shipping data is fetched lazily from HeapStateHelper.
 */
package com.ralnoria.presentation.heap.event.rewards.joinrewards

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.tracking.model.LoyaltyEvent

class HeapSuccessfullyJoinedRewardsEvent(
    private val rewardsJoinOrigin: LoyaltyEvent.RewardsJoinOrigin,
    heapStateHelper: HeapStateHelper,
) : HeapEvent() {
    /**
     * This is computed on first read and then cached, and order = null means no order is given to
     * the helper.
     */
    override val heapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(order = null)
    }

    override val eventName: String
        get() = "successfullyJoinedRewards"

    /**
     * For example, Account gives "appAccountWidget".
     */
    override val params: Map<String, String>
        get() = mapOf(
            "rewardsJoinOrigin" to rewardsJoinOrigin.toHeapString(),
        )
}
