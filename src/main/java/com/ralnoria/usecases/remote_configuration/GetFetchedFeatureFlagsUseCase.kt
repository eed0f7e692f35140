/*
 * Exposes the repository's list of already-fetched feature flags as a plain synchronous call, with
 * no Result wrapping of errors.
 */
package com.ralnoria.usecases.remote_configuration

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.repository.RemoteConfigurationRepository
import javax.inject.Inject

class GetFetchedFeatureFlagsUseCase @Inject constructor(
    private val remoteConfigurationRepository: RemoteConfigurationRepository
) {
    fun invoke(): List<RemoteFeatureFlag> = remoteConfigurationRepository.fetchedFeatures
}
