/*
 * Combines the remote REWARDS_DOUBLE_POINTS flag with a locally stored preference into one
 * Result<Boolean>.
 */
package com.ralnoria.usecases.remote_configuration.feature_flags

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.repository.PreferencesRepository
import com.ralnoria.usecases.remote_configuration.GetFeatureFlag
import javax.inject.Inject

class IsRewardsDoublePointsEnabled @Inject constructor(
    private val getFeatureFlag: GetFeatureFlag,
    private val localFeatureFlags: PreferencesRepository
) {
    /**
     * Yields true only if the flag is a variant and the local preference is on, and && skips
     * reading the preference when isVariant() is false. For example, a variant with the local
     * preference off gives success(false), while a failed lookup stays a failure, not false.
     */
    suspend operator fun invoke(): Result<Boolean> = getFeatureFlag(
        flagId = RemoteFeatureFlagId.REWARDS_DOUBLE_POINTS,
        clazz = RemoteFeatureFlag.Default::class.java
    ).fold(
        onSuccess = { flag ->
            Result.success(flag.isVariant() && localFeatureFlags.isRewardsDoublePointsEnabledLocally())
        },
        onFailure = {
            Result.failure(it)
        }
    )
}
