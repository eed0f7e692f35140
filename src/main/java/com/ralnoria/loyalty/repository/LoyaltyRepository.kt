/*
 * Suspending data source for loyalty membership lookup, reward claiming, membership creation and
 * welcome points; the use cases wrap its calls in runCatching.
 */
package com.ralnoria.loyalty.repository

import com.ralnoria.loyalty.model.LoyaltyMembership
import com.ralnoria.loyalty.model.LoyaltyReward

interface LoyaltyRepository {
    suspend fun getLoyaltyPoints(membershipId: String): LoyaltyMembership
    suspend fun claimLoyaltyReward(membershipId: String, rewardId: Int): LoyaltyReward
    /**
     * A null result means no membership was returned; CreateLoyaltyMembership then stores no id.
     */
    suspend fun createLoyaltySchemeMembership(shippingCountryId: Int): LoyaltyMembership?
    suspend fun getLoyaltySchemeWelcomePoints(shippingCountryId: Int): Int
}
