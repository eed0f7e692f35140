/*
 * Holds four integer point and value figures for joining rewards.
 */
package com.ralnoria.loyalty.model

data class JoinRewardsData(
    val points: Int,
    val earningPoints: Int,
    val earningValue: Int,
    val voucherValue: Int
)
