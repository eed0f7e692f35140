/*
 * Dagger module that binds SettingsRepositoryImpl as the singleton SettingsRepository for its
 * component.
 */
package com.ralnoria.data.settings

import com.ralnoria.settings.repository.SettingsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface SettingsModule {
    @Binds
    @Singleton
    fun bindSettingsRepository(settingsRepositoryImpl: SettingsRepositoryImpl): SettingsRepository
}
