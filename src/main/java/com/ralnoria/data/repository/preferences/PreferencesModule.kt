/*
 * Dagger module that supplies PreferencesRepositoryImpl wherever PreferencesRepository is
 * injected.
 */
package com.ralnoria.data.repository.preferences

import com.ralnoria.repository.PreferencesRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface PreferencesModule {

    @Binds
    @Singleton
    fun bindPreferencesRepository(preferencesRepositoryImpl: PreferencesRepositoryImpl):
            PreferencesRepository
}
