/*
 * Copies the previous and new in-app language tags field for field between the cached
 * LocalInAppLocaleSettings and the domain InAppLocaleSettings, in both directions.
 */
package com.ralnoria.data.debug.mapper

import com.ralnoria.data.debug.datasources.model.LocalInAppLocaleSettings
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.debug.model.InAppLocaleSettings
import javax.inject.Inject

class LocalInAppLocaleSettingsMapper @Inject constructor():
    CacheMapper<LocalInAppLocaleSettings, InAppLocaleSettings> {

    /**
     * Both fields pass through unchanged, so mapFromCache and mapToCache are exact inverses of
     * each other.
     */
    override fun mapFromCache(input: LocalInAppLocaleSettings): InAppLocaleSettings {
        return InAppLocaleSettings(previousInAppLanguageTag = input.previousInAppLanguageTag, newInAppLanguageTag = input.newInAppLanguageTag)
    }

    override fun mapToCache(input: InAppLocaleSettings): LocalInAppLocaleSettings {
        return LocalInAppLocaleSettings(previousInAppLanguageTag = input.previousInAppLanguageTag, newInAppLanguageTag = input.newInAppLanguageTag)
    }

}
