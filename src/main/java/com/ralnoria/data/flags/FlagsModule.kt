/*
 * Binds FlagsRepositoryImpl as the FlagsRepository in Hilt's singleton component, so every
 * injection point shares one instance.
 */
package com.ralnoria.data.flags

import com.ralnoria.flags.repository.FlagsRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(
    SingletonComponent::class
)
interface FlagsModule {
    @Singleton
    @Binds
    fun bindFlagsRepository(
        flagsRepositoryImpl: FlagsRepositoryImpl
    ): FlagsRepository
}
