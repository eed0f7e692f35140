/*
 * Builds the "interactWithAnimation" Heap event for a rewards animation. It turns the screen
 * number, animation type and optional view origin into strings using the mappers in
 * HeapJoinRewardsMappers.kt. It reads shipping data from HeapStateHelper only when that data is
 * first needed.
 */
package com.ralnoria.presentation.heap.event.rewards.joinrewards

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.tracking.model.LoyaltyEvent

class HeapInteractWithAnimationEvent(
    private val rewardsOnboardingScreen: Int,
    private val animationType: LoyaltyEvent.AnimationType,
    private val viewOrigin: LoyaltyEvent.RewardsViewOrigin?,
    heapStateHelper: HeapStateHelper,
) : HeapEvent() {
    /**
     * The lazy delegate computes this on first read and caches it, and order = null means no order
     * is passed to the helper.
     */
    override val heapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(order = null)
    }

    override val eventName: String
        get() = "interactWithAnimation"

    /**
     * The map is rebuilt on each read, and a null viewOrigin keeps its key with a null value; for
     * example, screen 2 with Confetti gives "2" and "confetti".
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "rewardsOnboardingScreen" to rewardsOnboardingScreen.toString(),
            "animationType" to animationType.toHeapString(),
            "viewOrigin" to viewOrigin?.toHeapString(),
        )

}
