/*
 * Fetches the loyalty membership ID only when the rewards feature flag is enabled. Every failure
 * path throws a typed exception, which runCatching turns into a failed Result.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.repository.AuthRepository
import com.ralnoria.usecases.remote_configuration.feature_flags.GetRewardsFeatureFlag
import javax.inject.Inject

class GetLoyaltyMembershipId @Inject constructor(
    private val authRepository: AuthRepository,
    private val getRewardsFeatureFlag: GetRewardsFeatureFlag,
) {
    class NonRewardsMemberException() : Exception("Failed to get loyalty membership ID")
    class RewardsFeatureFlagException() : Exception("Rewards Program is deactivated")

    suspend operator fun invoke(): Result<String> = runCatching {
        /**
         * A failed flag lookup, or a flag that is not RemoteFeatureFlag.Default, counts as
         * deactivated and throws RewardsFeatureFlagException.
         */
        val isRewardsFeatureFlagEnabled =
            (getRewardsFeatureFlag().getOrNull() as? RemoteFeatureFlag.Default)?.isEnabled ?: run {
                throw RewardsFeatureFlagException()
            }
        if (isRewardsFeatureFlagEnabled) {
            // A null ID means the user has no membership, and this surfaces as
            // NonRewardsMemberException.
            authRepository.getLoyaltyMembershipId() ?: run {
                throw NonRewardsMemberException()
            }
        } else {
            throw RewardsFeatureFlagException()
        }
    }
}
