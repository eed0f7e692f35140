/*
 * JSON-mapped pricing record whose adapter Moshi finds through generateAdapter = true; only the
 * two reward point fields are mutable.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalPricing(
    val amount: Double,
    val discountedAmount: Double?,
    val quantity: Int,
    val currency: String?,
    val frequency: Int,
    val isSubscription: Boolean,
    var rewardPoints: Int?,
    var rewardPointsWithBonus: Int?
)
