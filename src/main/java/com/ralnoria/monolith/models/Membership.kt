/*
 * Models a membership read from JSON: its id, start date kept as a string, points, next reward and
 * claimed rewards, each optional and null when absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Membership(

    @Json(name = "id")
    val id: kotlin.Int? = null,

    @Json(name = "membership_start_date")
    val membershipStartDate: kotlin.String? = null,

    @Json(name = "points")
    val points: MembershipPoints? = null,

    @Json(name = "next_reward")
    val nextReward: MembershipNextReward? = null,

    @Json(name = "claimed_rewards")
    val claimedRewards: kotlin.collections.List<MembershipClaimedRewardsInner>? = null
)
