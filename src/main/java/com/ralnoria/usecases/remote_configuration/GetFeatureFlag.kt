/*
 * Resolves a remote feature flag of the requested type by asking the repository with the current
 * user attributes and any debug overrides set for that flag. Any failure along the way becomes a
 * failed Result.
 */
package com.ralnoria.usecases.remote_configuration

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.debug.usecase.GetDebugSettingsUseCase
import com.ralnoria.repository.RemoteConfigurationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class GetFeatureFlag @Inject constructor(
    private val remoteConfigurationRepository: RemoteConfigurationRepository,
    private val getRemoteUserAttributes: GetRemoteUserAttributes,
    private val getDebugSettingsUseCase: GetDebugSettingsUseCase
) {
    suspend operator fun <T : RemoteFeatureFlag> invoke(
        flagId: RemoteFeatureFlagId,
        clazz: Class<T>
    ) = runCatching {
        // Reads only the first emission of the debug settings flow. A failed settings lookup, an
        // empty flow or a missing override map all give null, so no overrides apply.
        val remoteFlagOverrides = getDebugSettingsUseCase().getOrNull()?.firstOrNull()?.remoteFlagOverrides
        val userAttributes = getRemoteUserAttributes()
        val variableOverrides = remoteFlagOverrides?.get(flagId)
        remoteConfigurationRepository.getFeature(flagId, clazz, userAttributes, variableOverrides)
    }
}
