/*
 * Tracks one remote configuration event through the repository, pairing it with user attributes
 * fetched anew on each call.
 */
package com.ralnoria.usecases.remote_configuration

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.repository.RemoteConfigurationRepository
import javax.inject.Inject

class TrackRemoteConfigurationEvent @Inject constructor(
    private val remoteConfigurationRepository: RemoteConfigurationRepository,
    private val getRemoteUserAttributes: GetRemoteUserAttributes,
) {

    /**
     * runCatching turns an exception from the attribute lookup or from trackEvent into a failed
     * Result, so callers must inspect the returned value.
     */
    suspend operator fun invoke(event: RemoteConfigurationEvent): Result<Unit> = runCatching {
        val userAttributes = getRemoteUserAttributes()
        remoteConfigurationRepository.trackEvent(event, userAttributes)
    }
}
