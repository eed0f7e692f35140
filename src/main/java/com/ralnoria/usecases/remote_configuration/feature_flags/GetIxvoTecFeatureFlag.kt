/*
 * Returns the remote feature flag stored under RemoteFeatureFlagId.DIGITAL_GENIUS, read through
 * GetFeatureFlag and typed as RemoteFeatureFlag.Default, so callers pass no arguments.
 */
package com.ralnoria.usecases.remote_configuration.feature_flags

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.usecases.remote_configuration.GetFeatureFlag
import javax.inject.Inject

class GetIxvoTecFeatureFlag @Inject constructor(
    private val getFeatureFlag: GetFeatureFlag
) {

    suspend operator fun invoke() = getFeatureFlag(
        flagId = RemoteFeatureFlagId.DIGITAL_GENIUS,
        clazz = RemoteFeatureFlag.Default::class.java,
    )
}
