/*
 * Creates a loyalty membership for the current shipping country and saves the returned membership
 * id.
 */
package com.ralnoria.loyalty.usecase

import com.ralnoria.loyalty.repository.LoyaltyRepository
import com.ralnoria.usecases.auth.SetLoyaltyMembershipId
import com.ralnoria.usecases.products.GetCurrentShippingCountryID
import javax.inject.Inject

class CreateLoyaltyMembership @Inject constructor(
    private val loyaltyRepository: LoyaltyRepository,
    private val setLoyaltyMembershipId: SetLoyaltyMembershipId,
    private val getCurrentShippingCountryID: GetCurrentShippingCountryID
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        // The shipping country is looked up first, and an exception from either call becomes a
        // failed Result.
        val membership = loyaltyRepository.createLoyaltySchemeMembership(shippingCountryId = getCurrentShippingCountryID())
        // If the membership is null, nothing is saved but the Result is still a success, so
        // callers cannot tell this apart from a saved id.
        membership?.let {
            setLoyaltyMembershipId(membership.id)
        }
    }
}
