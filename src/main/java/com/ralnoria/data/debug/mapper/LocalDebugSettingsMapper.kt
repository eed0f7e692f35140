/*
 * Converts debug settings between the domain DebugSettings and the cached LocalDebugSettings,
 * mapping remote flag overrides here and handing the in-app locale part to
 * LocalInAppLocaleSettingsMapper in both directions.
 */
package com.ralnoria.data.debug.mapper

import com.ralnoria.data.debug.datasources.model.LocalDebugSettings
import com.ralnoria.data.debug.datasources.model.LocalInAppLocaleSettings
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.debug.model.DebugSettings
import com.ralnoria.debug.model.InAppLocaleSettings
import com.ralnoria.debug.model.RemoteFlagOverride
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import javax.inject.Inject

class LocalDebugSettingsMapper @Inject constructor(
    private val localInAppLocaleSettingsMapper: LocalInAppLocaleSettingsMapper
) : CacheMapper<LocalDebugSettings, DebugSettings> {

    override fun mapToCache(input: DebugSettings): LocalDebugSettings =
        input.let {
            LocalDebugSettings(
                remoteFlagOverrides = it.remoteFlagOverrides.map { entry ->
                    entry.key.name to when (entry.value) {
                        RemoteFlagOverride.UNCHANGED -> null
                        RemoteFlagOverride.ENABLED -> true
                        RemoteFlagOverride.DISABLED -> false
                    }
                }.toMap(),
                inAppLocaleLanguage = localInAppLocaleSettingsMapper.mapToCache(input.inAppLocaleSettings)
            )
        }

    override fun mapFromCache(input: LocalDebugSettings): DebugSettings =
        input.let {
            DebugSettings(
                remoteFlagOverrides = it.remoteFlagOverrides.map { entry ->
                    RemoteFeatureFlagId.valueOf(entry.key) to when (entry.value) {
                        null -> RemoteFlagOverride.UNCHANGED
                        true -> RemoteFlagOverride.ENABLED
                        false -> RemoteFlagOverride.DISABLED
                    }
                }.toMap(),
                inAppLocaleSettings = localInAppLocaleSettingsMapper.mapFromCache(input.inAppLocaleLanguage)
            )
        }

}
