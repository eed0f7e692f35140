/*
 * Fetches the REWARDS remote flag as RemoteFeatureFlag.Default through GetFeatureFlag.
 */
package com.ralnoria.usecases.remote_configuration.feature_flags

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.usecases.remote_configuration.GetFeatureFlag
import javax.inject.Inject

class GetRewardsFeatureFlag @Inject constructor(
    private val getFeatureFlag: GetFeatureFlag
) {
    /**
     * Returns the delegate's Result directly, so a failed lookup stays a failure rather than
     * becoming a default flag.
     */
    suspend operator fun invoke(): Result<RemoteFeatureFlag.Default> =
        getFeatureFlag(
            flagId = RemoteFeatureFlagId.REWARDS,
            clazz = RemoteFeatureFlag.Default::class.java
        )
}
