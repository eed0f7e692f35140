/*
 * Observes debug settings as a Flow and replaces them with a suspending write.
 */
package com.ralnoria.debug.repository

import com.ralnoria.debug.model.DebugSettings
import kotlinx.coroutines.flow.Flow

interface DebugSettingsRepository {

    val debugSettings: Flow<DebugSettings>

    suspend fun setDebugSettings(debugSettings: DebugSettings)
}
