/*
 * Implements DebugSettingsRepository over DebugSettingsSource, using LocalDebugSettingsMapper to
 * convert between the cached form and the DebugSettings model. Reads map each emitted cache value
 * to the model and log it; writes map the model back and hand it to the source to persist.
 */
package com.ralnoria.data.debug

import com.ralnoria.data.debug.datasources.DebugSettingsSource
import com.ralnoria.data.debug.mapper.LocalDebugSettingsMapper
import com.ralnoria.debug.model.DebugSettings
import com.ralnoria.debug.repository.DebugSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class DebugSettingsRepositoryImpl @Inject constructor(
    private val debugSettingsSource: DebugSettingsSource,
    private val localDebugSettingsMapper: LocalDebugSettingsMapper
) : DebugSettingsRepository {

    /**
     * Each access to this property builds a new flow chain over the source.
     */
    override val debugSettings get() = debugSettingsSource.getDebugSettings().map {
        localDebugSettingsMapper.mapFromCache(it)
    }.onEach {
        Timber.v("Debug settings: $it")
    }

    override suspend fun setDebugSettings(debugSettings: DebugSettings) =
        debugSettingsSource.persistDebugSettings(localDebugSettingsMapper.mapToCache(debugSettings))
}
