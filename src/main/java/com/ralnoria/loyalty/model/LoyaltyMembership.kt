/*
 * Every field has a default, so LoyaltyMembership() builds an empty membership with no rewards.
 */
package com.ralnoria.loyalty.model

data class LoyaltyMembership(
    val id: Int? = null,
    val membershipStartDate: String? = null,
    val points: Points = Points(),
    val nextReward: NextReward? = null,
    val claimedRewards: List<LoyaltyReward> = emptyList(),
)
