/*
 * Fetches the SEARCH remote flag as RemoteFeatureFlag.Default through GetFeatureFlag.
 */
package com.ralnoria.usecases.remote_configuration.feature_flags

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.usecases.remote_configuration.GetFeatureFlag
import javax.inject.Inject

class GetSearchFeatureFlag @Inject constructor(
    private val getFeatureFlag: GetFeatureFlag
) {
    /**
     * The delegate's Result is returned as is, so success or failure is decided entirely by
     * GetFeatureFlag.
     */
    suspend operator fun invoke(): Result<RemoteFeatureFlag.Default> =
        getFeatureFlag(
            flagId = RemoteFeatureFlagId.SEARCH,
            clazz = RemoteFeatureFlag.Default::class.java
        )
}
