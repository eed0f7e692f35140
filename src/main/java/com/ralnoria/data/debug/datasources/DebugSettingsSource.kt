/*
 * Stores debug settings as one JSON string in app persistence and streams them back. Writes
 * serialize through a Moshi adapter. Each stored value the flow emits is parsed again, and a
 * missing value falls back to default settings.
 */
package com.ralnoria.data.debug.datasources

import com.ralnoria.data.debug.datasources.model.LocalDebugSettings
import com.ralnoria.data.io.persistence.AppPersistence
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DebugSettingsSource @Inject constructor(
    private val appPersistence: AppPersistence,
    moshi: Moshi,
) {
    private val localSettingsAdapter: JsonAdapter<LocalDebugSettings> = moshi.adapter(LocalDebugSettings::class.java)

    suspend fun persistDebugSettings(localDebugSettings: LocalDebugSettings) {
        appPersistence.debugConsoleSettings.set(localSettingsAdapter.toJson(localDebugSettings))
    }

    fun getDebugSettings(): Flow<LocalDebugSettings> {
        return appPersistence.debugConsoleSettings.live.map {
            it?.let {
                // Parse failures become null here, so corrupt JSON also yields defaults instead of
                // ending the flow.
                runCatching { localSettingsAdapter.fromJson(it) }.getOrNull()
            } ?: LocalDebugSettings()
        }
    }
}
