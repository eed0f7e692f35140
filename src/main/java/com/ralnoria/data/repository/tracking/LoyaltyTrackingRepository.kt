/*
 * Turns rewards onboarding tracking events into Heap analytics events. trackEvent matches each
 * LoyaltyEvent subtype, copies its fields into the matching Heap event together with the shared
 * HeapStateHelper, and hands the result to HeapTracker. Events of any other type are ignored, so
 * callers can pass any TrackedEvent here.
 */
package com.ralnoria.data.repository.tracking

import com.ralnoria.data.repository.tracking.interfaces.EventTracker
import com.ralnoria.presentation.heap.event.rewards.joinrewards.HeapInteractWithAnimationEvent
import com.ralnoria.presentation.heap.event.rewards.joinrewards.HeapSuccessfullyJoinedRewardsEvent
import com.ralnoria.presentation.heap.event.rewards.joinrewards.HeapViewAnimationEvent
import com.ralnoria.presentation.heap.event.rewards.joinrewards.HeapViewRewardsOnboardingEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.tracking.model.LoyaltyEvent
import com.ralnoria.tracking.model.TrackedEvent

import javax.inject.Inject

/**
 * Both dependencies are injected, and the same HeapStateHelper instance is passed into every Heap
 * event this class builds.
 */
class LoyaltyTrackingRepository @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper
) : EventTracker {
    override suspend fun trackEvent(event: TrackedEvent) {
        // Branches test subtypes with is, so each case reads its own properties after the smart
        // cast; a subtype without a branch falls to else and is dropped without notice.
        when (event) {
            is LoyaltyEvent.ViewRewardsOnboarding -> heapTracker.track(
                HeapViewRewardsOnboardingEvent(event.rewardsOnboardingScreen, event.rewardsViewOrigin, event.origin, heapStateHelper)
            )
            is LoyaltyEvent.SuccessfullyJoinedRewards -> heapTracker.track(
                HeapSuccessfullyJoinedRewardsEvent(event.origin, heapStateHelper)
            )
            is LoyaltyEvent.InteractWithAnimation -> heapTracker.track(
                HeapInteractWithAnimationEvent(event.rewardsOnboardingScreen, event.animationType, event.rewardsViewOrigin, heapStateHelper)
            )
            is LoyaltyEvent.ViewAnimation -> heapTracker.track(
                HeapViewAnimationEvent(event.rewardsOnboardingScreen, event.animationType, event.rewardsViewOrigin, heapStateHelper)
            )
            else -> Unit
        }
    }
}
