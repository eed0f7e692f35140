/*
 * Holds debug settings: per-key remote flag overrides and in-app locale tags, each with an empty
 * default.
 */
package com.ralnoria.data.debug.datasources.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalDebugSettings(
    val remoteFlagOverrides: Map<String, Boolean?> = emptyMap(),
    val inAppLocaleLanguage: LocalInAppLocaleSettings = LocalInAppLocaleSettings(),
)
