/*
 * Fetches the NEW_CHECKOUT remote flag as RemoteFeatureFlag.Default by delegating to
 * GetFeatureFlag.
 */
package com.ralnoria.usecases.remote_configuration.feature_flags

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.usecases.remote_configuration.GetFeatureFlag
import javax.inject.Inject

class GetNewCheckoutFeatureFlag @Inject constructor(
    private val getFeatureFlag: GetFeatureFlag
) {
    /**
     * Returns the delegate's Result as is, so a failed lookup reaches the caller as a failure
     * rather than a default flag.
     */
    suspend operator fun invoke(): Result<RemoteFeatureFlag.Default> =
        getFeatureFlag(
            flagId = RemoteFeatureFlagId.NEW_CHECKOUT,
            clazz = RemoteFeatureFlag.Default::class.java
        )
}
