/*
 * Initialises the remote configuration repository with the current user's attributes; an exception
 * from either the attribute lookup or the initialisation comes back as a failed Result instead of
 * being thrown.
 */
package com.ralnoria.usecases.remote_configuration

import com.ralnoria.repository.RemoteConfigurationRepository
import javax.inject.Inject

class InitRemoteConfiguration @Inject constructor(
    private val remoteConfigurationRepository: RemoteConfigurationRepository,
    private val getRemoteUserAttributes: GetRemoteUserAttributes,
) {

    suspend operator fun invoke(): Result<Unit> = runCatching {
        val userAttributes = getRemoteUserAttributes()
        remoteConfigurationRepository.initialise(userAttributes)
    }
}
