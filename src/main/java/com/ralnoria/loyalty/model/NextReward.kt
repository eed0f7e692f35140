/*
 * Value type for one reward milestone; every field has a default, so it can be built with no
 * arguments.
 */
package com.ralnoria.loyalty.model

data class NextReward(
    val id: Int? = null,
    val milestone: Int = 0,
    val pointsToReachMilestone: Int = 0,
    val name: String = "",
    val description: String = "",
    val isRedeemable: Boolean = false,
)
