/*
 * Builds the "viewAnimation" event with the same params as HeapInteractWithAnimationEvent: the
 * screen number as decimal text, the mapped animation type and the optional view origin. Shipping
 * data is read lazily from HeapStateHelper.
 */
package com.ralnoria.presentation.heap.event.rewards.joinrewards

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.tracking.model.LoyaltyEvent

class HeapViewAnimationEvent(
    private val rewardsOnboardingScreen: Int,
    private val animationType: LoyaltyEvent.AnimationType,
    private val viewOrigin: LoyaltyEvent.RewardsViewOrigin?,
    heapStateHelper: HeapStateHelper,
) : HeapEvent() {

    /**
     * This is cached after the first read, and the helper is asked without an order.
     */
    override val heapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(order = null)
    }

    override val eventName: String
        get() = "viewAnimation"

    /**
     * The map is rebuilt on each read, and a null viewOrigin leaves "viewOrigin" mapped to null;
     * for example, screen 1 gives "1".
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "rewardsOnboardingScreen" to rewardsOnboardingScreen.toString(),
            "animationType" to animationType.toHeapString(),
            "viewOrigin" to viewOrigin?.toHeapString(),
        )
}
