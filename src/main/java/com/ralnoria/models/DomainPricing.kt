/*
 * Holds a price with optional discount and currency; only the two reward point fields are mutable.
 */
package com.ralnoria.models

import java.io.Serializable

data class DomainPricing(
    val amount: Double,
    val discountedAmount: Double?,
    val quantity: Int,
    val currency: String?,
    val frequency: Int,
    val isSubscription: Boolean,
    var rewardPoints: Int?,
    var rewardPointsWithBonus: Int?
) : Serializable
