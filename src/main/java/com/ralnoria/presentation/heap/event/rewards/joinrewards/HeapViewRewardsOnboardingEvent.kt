/*
 * Builds the "viewRewardsOnboarding" event, which records which onboarding screen was shown, where
 * it was opened from and the join origin. These values are mapped to Heap strings by
 * HeapJoinRewardsMappers.kt, and shipping data is read lazily.
 */
package com.ralnoria.presentation.heap.event.rewards.joinrewards

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.tracking.model.LoyaltyEvent

class HeapViewRewardsOnboardingEvent(
    private val rewardsOnboardingScreen: Int,
    private val viewOrigin: LoyaltyEvent.RewardsViewOrigin?,
    private val rewardsJoinOrigin: LoyaltyEvent.RewardsJoinOrigin,
    heapStateHelper: HeapStateHelper,
) : HeapEvent() {

    /**
     * This is fetched once on first read with order = null and then cached.
     */
    override val heapShippingOptionAndDate by lazy {
        heapStateHelper.getShippingOptionAndDate(order = null)
    }

    override val eventName: String
        get() = "viewRewardsOnboarding"

    /**
     * viewOrigin is optional and gives a null value under its key, while rewardsJoinOrigin is
     * always present; for example, AppOnboarding gives "appOnboardingAndroid".
     */
    override val params: Map<String, String?>
        get() = mapOf(
            "rewardsOnboardingScreen" to rewardsOnboardingScreen.toString(),
            "viewOrigin" to viewOrigin?.toHeapString(),
            "rewardsJoinOrigin" to rewardsJoinOrigin.toHeapString(),
        )

}
