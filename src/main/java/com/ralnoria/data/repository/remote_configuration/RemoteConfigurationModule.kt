/*
 * Registers RemoteConfigurationRepositoryImpl with Dagger as the single component-wide
 * RemoteConfigurationRepository, so anything injecting the interface receives that implementation.
 */
package com.ralnoria.data.repository.remote_configuration

import com.ralnoria.repository.RemoteConfigurationRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface RemoteConfigurationModule {

    @Binds
    @Singleton
    fun bindRemoteConfigurationRepository(
        remoteConfigurationRepositoryImpl: RemoteConfigurationRepositoryImpl,
    ): RemoteConfigurationRepository
}
