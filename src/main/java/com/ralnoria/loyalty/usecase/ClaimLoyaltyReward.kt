/*
 * Use case that claims one reward for a membership through the repository.
 */
package com.ralnoria.loyalty.usecase

import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.loyalty.repository.LoyaltyRepository
import javax.inject.Inject

class ClaimLoyaltyReward @Inject constructor(
    private val loyaltyRepository: LoyaltyRepository
) {
    /**
     * runCatching returns a failed Result for any thrown exception instead of letting it
     * propagate.
     */
    suspend operator fun invoke(membershipId: String, rewardId: Int): Result<LoyaltyReward> = runCatching {
        loyaltyRepository.claimLoyaltyReward(membershipId, rewardId)
    }
}
