/*
 * Binds EnvironmentRepository to EnvironmentRepositoryImpl for Dagger, as a singleton so the
 * component reuses one instance.
 */
package com.ralnoria.data.repository.environment

import com.ralnoria.repository.EnvironmentRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface EnvironmentModule {

    @Binds
    @Singleton
    fun bindEnvironmentRepository(environmentRepositoryImpl: EnvironmentRepositoryImpl): EnvironmentRepository
}
