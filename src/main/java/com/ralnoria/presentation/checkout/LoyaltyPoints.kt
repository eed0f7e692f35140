package com.ralnoria.presentation.checkout

import com.ralnoria.loyalty.model.LoyaltyMembership
import com.ralnoria.presentation.utils.getOrLog

/**
 * Yields null rather than propagating when the loyalty-points fetch fails.
 */
private suspend fun CheckoutViewModel.loyaltyPoints(): LoyaltyMembership? {
    return getOrLog(getLoyaltyPoints(), "Failed to fetch loyalty points")
}
