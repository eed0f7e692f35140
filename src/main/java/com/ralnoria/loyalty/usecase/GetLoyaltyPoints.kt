/*
 * Loads the loyalty membership for the stored membership id and returns it wrapped in a Result.
 */
package com.ralnoria.loyalty.usecase

import com.ralnoria.loyalty.model.LoyaltyMembership
import com.ralnoria.loyalty.repository.LoyaltyRepository
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import javax.inject.Inject

class GetLoyaltyPoints @Inject constructor(
    private val loyaltyRepository: LoyaltyRepository,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId
) {
    suspend operator fun invoke(): Result<LoyaltyMembership> = runCatching {
        // getOrThrow rethrows a failed id lookup inside runCatching, so that failure is returned
        // and the repository is never called.
        val membershipId = getLoyaltyMembershipId.invoke().getOrThrow()
        loyaltyRepository.getLoyaltyPoints(membershipId)
    }
}
