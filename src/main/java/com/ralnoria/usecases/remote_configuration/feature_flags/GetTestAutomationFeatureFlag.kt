/*
 * Fetches the FLAG_FOR_TEST_AUTOMATION remote flag through GetFeatureFlag, typed as
 * RemoteFeatureFlag.FlagForAutomation.
 */
package com.ralnoria.usecases.remote_configuration.feature_flags

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.usecases.remote_configuration.GetFeatureFlag
import javax.inject.Inject

class GetTestAutomationFeatureFlag @Inject constructor(
    private val getFeatureFlag: GetFeatureFlag
) {
    /**
     * The class token must match the declared Result type, and any failure from the delegate
     * reaches the caller unchanged.
     */
    suspend operator fun invoke(): Result<RemoteFeatureFlag.FlagForAutomation> =
        getFeatureFlag(
            flagId = RemoteFeatureFlagId.FLAG_FOR_TEST_AUTOMATION,
            clazz = RemoteFeatureFlag.FlagForAutomation::class.java
        )
}
