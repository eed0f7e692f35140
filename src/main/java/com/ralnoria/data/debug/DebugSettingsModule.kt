/*
 * Dagger module that binds DebugSettingsRepositoryImpl wherever DebugSettingsRepository is
 * injected.
 */
package com.ralnoria.data.debug

import com.ralnoria.debug.repository.DebugSettingsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal interface DebugSettingsModule {

    @Binds
    @Singleton
    fun bindDebugSettingsRepository(debugSettingsRepositoryImpl: DebugSettingsRepositoryImpl): DebugSettingsRepository
}
