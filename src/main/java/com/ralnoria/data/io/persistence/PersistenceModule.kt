/*
 * Gives the app one Preferences DataStore through Hilt's singleton component, so every consumer of
 * DataStore<Preferences> reads and writes the same file.
 */
package com.ralnoria.data.io.persistence

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The name passed to preferencesDataStoreFile decides which file holds the values, so renaming it
 * starts from an empty store.
 */
@Module
@InstallIn(SingletonComponent::class)
object PersistenceModule {

    /**
     * One DataStore per file may be open at a time, so this one is shared by the whole app.
     */
    @Provides
    @Singleton
    fun provideDatastore(@ApplicationContext appContext: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { appContext.preferencesDataStoreFile("app_persistence") }
}
