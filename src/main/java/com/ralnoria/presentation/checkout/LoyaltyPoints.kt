/*
 * Fetches loyalty points and unwraps the result with getOrLog into a nullable membership.
 */
package com.ralnoria.presentation.checkout

import com.ralnoria.loyalty.model.LoyaltyMembership
import com.ralnoria.presentation.utils.getOrLog

internal suspend fun CheckoutViewModel.loyaltyPoints(): LoyaltyMembership? {
    return getLoyaltyPoints().getOrLog("Failed to fetch loyalty points")
}
