/*
 * Reads the checkout iteration remote feature flag by delegating to the shared GetFeatureFlag use
 * case with a fixed flag id and the Default flag model.
 */
package com.ralnoria.usecases.remote_configuration.feature_flags

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.usecases.remote_configuration.GetFeatureFlag
import javax.inject.Inject

class GetCheckoutIterationFeatureFlag @Inject constructor(
    private val getFeatureFlag: GetFeatureFlag
) {

    suspend operator fun invoke() = getFeatureFlag(
        flagId = RemoteFeatureFlagId.CHECKOUT_ITERATION,
        clazz = RemoteFeatureFlag.Default::class.java,
    )
}
