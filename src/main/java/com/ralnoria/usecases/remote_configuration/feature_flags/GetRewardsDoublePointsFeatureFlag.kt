/*
 * Fetches the raw REWARDS_DOUBLE_POINTS remote flag as RemoteFeatureFlag.Default through
 * GetFeatureFlag.
 */
package com.ralnoria.usecases.remote_configuration.feature_flags

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.usecases.remote_configuration.GetFeatureFlag
import javax.inject.Inject

class GetRewardsDoublePointsFeatureFlag @Inject constructor(
    private val getFeatureFlag: GetFeatureFlag
) {
    /**
     * Unlike IsRewardsDoublePointsEnabled, this ignores the local preference, so callers get only
     * the remote value, and failures pass through unchanged.
     */
    suspend operator fun invoke(): Result<RemoteFeatureFlag.Default> =
        getFeatureFlag(
            flagId = RemoteFeatureFlagId.REWARDS_DOUBLE_POINTS,
            clazz = RemoteFeatureFlag.Default::class.java
        )
}
