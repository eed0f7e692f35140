/*
 * Models loyalty rewards tracking events as data classes under one sealed interface, with nested
 * enums naming the animation shown and the screen or flow that led the user there.
 */
package com.ralnoria.tracking.model

sealed interface LoyaltyEvent : TrackedEvent {
    enum class RewardsViewOrigin {
        RewardsOnboardingScreen, AboutRewardsScreen
    }

    /**
     * rewardsViewOrigin is nullable, so the event can be recorded without a known origin screen.
     */
    data class ViewAnimation(
        val rewardsOnboardingScreen: Int,
        val animationType: AnimationType,
        val rewardsViewOrigin: RewardsViewOrigin?,
    ) : LoyaltyEvent

    /**
     * Has the same fields as ViewAnimation, so only the type tells a view from an interaction.
     */
    data class InteractWithAnimation(
        val rewardsOnboardingScreen: Int,
        val animationType: AnimationType,
        val rewardsViewOrigin: RewardsViewOrigin?,
    ) : LoyaltyEvent

    enum class AnimationType {
        JoinRewardsKeyhole, Confetti
    }

    enum class RewardsJoinOrigin {
        Account, AppOnboarding
    }

    data class ViewRewardsOnboarding(
        val rewardsOnboardingScreen: Int,
        val rewardsViewOrigin: RewardsViewOrigin?,
        val origin: RewardsJoinOrigin,
    ) : LoyaltyEvent

    data class SuccessfullyJoinedRewards(val origin: RewardsJoinOrigin) : LoyaltyEvent
}
