/*
 * Binds ExternalConfigsRepository to ExternalConfigsRepositoryImpl for Dagger, as a singleton
 * within the component.
 */
package com.ralnoria.data.repository.externalconfigs

import com.ralnoria.repository.ExternalConfigsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface ExternalConfigsModule {

    @Binds
    @Singleton
    fun bindExternalConfigsRepository(externalConfigsRepositoryImpl: ExternalConfigsRepositoryImpl): ExternalConfigsRepository
}
