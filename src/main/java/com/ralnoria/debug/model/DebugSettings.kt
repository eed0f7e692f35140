/*
 * Debug-only settings: per-flag overrides of remote feature flags and in-app locale settings.
 */
package com.ralnoria.debug.model

import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId

data class DebugSettings(
    val remoteFlagOverrides: Map<RemoteFeatureFlagId, RemoteFlagOverride> = emptyMap(),
    val inAppLocaleSettings: InAppLocaleSettings = InAppLocaleSettings()
)
