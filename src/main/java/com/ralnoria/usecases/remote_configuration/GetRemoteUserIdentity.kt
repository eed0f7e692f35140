/*
 * Returns the repository's Optimizely user id wrapped in a Result, so a thrown exception becomes a
 * failure.
 */
package com.ralnoria.usecases.remote_configuration

import com.ralnoria.repository.RemoteConfigurationRepository
import javax.inject.Inject

class GetRemoteUserIdentity @Inject constructor(
    private val remoteConfigurationRepository: RemoteConfigurationRepository
) {
    operator fun invoke() = runCatching { remoteConfigurationRepository.getOptimizelyUserId() }
}
