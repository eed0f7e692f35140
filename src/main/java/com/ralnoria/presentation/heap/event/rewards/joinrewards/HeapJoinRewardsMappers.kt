/*
 * Maps each loyalty tracking enum to the fixed string sent with Heap events, and the event classes
 * in this package call these when they build their params.
 */
package com.ralnoria.presentation.heap.event.rewards.joinrewards

import com.ralnoria.tracking.model.LoyaltyEvent

/**
 * These when expressions have no else branch, so a new enum constant stops compilation until it is
 * given a string.
 */
fun LoyaltyEvent.RewardsJoinOrigin.toHeapString() = when (this) {
    LoyaltyEvent.RewardsJoinOrigin.AppOnboarding -> "appOnboardingAndroid"
    LoyaltyEvent.RewardsJoinOrigin.Account -> "appAccountWidget"
}

fun LoyaltyEvent.RewardsViewOrigin.toHeapString() = when (this) {
    LoyaltyEvent.RewardsViewOrigin.RewardsOnboardingScreen -> "RewardsOnboardingScreen"
    LoyaltyEvent.RewardsViewOrigin.AboutRewardsScreen -> "aboutRewardsScreen"
}

fun LoyaltyEvent.AnimationType.toHeapString() = when (this) {
    LoyaltyEvent.AnimationType.Confetti -> "confetti"
    LoyaltyEvent.AnimationType.JoinRewardsKeyhole -> "joinRewardsKeyhole"
}
