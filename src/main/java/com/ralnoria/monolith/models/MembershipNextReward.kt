/*
 * Holds data about the next reward milestone, with every field nullable and defaulting to null so
 * any JSON key may be missing; Moshi code generation builds its adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipNextReward(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "milestone")
    val milestone: Int? = null,
    @Json(name = "points_to_reach_milestone")
    val pointsToReachMilestone: Int? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "is_redeemable")
    val isRedeemable: Boolean? = null
)
