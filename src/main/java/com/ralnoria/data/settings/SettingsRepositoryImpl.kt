/*
 * Fetches settings content from the shared contents API, maps it to DomainSettings and caches the
 * result for each locale and shipping-country pair. getSettings holds a mutex, builds the cache
 * key, then either refetches or reads the cache. On a miss or forced refresh it calls the private
 * helper that requests the four settings types and maps the response.
 */
package com.ralnoria.data.settings

import com.ralnoria.appshared.apis.ContentsAppSharedApi
import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.data.settings.model.mapper.ApiSettingsMapper
import com.ralnoria.settings.model.DomainSettings
import com.ralnoria.settings.repository.SettingsRepository
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.velverex.types.SettingsType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsRepositoryImpl @Inject constructor(
    private val settingsDataSource: ContentsAppSharedApi,
    private val apiSettingsMapper: ApiSettingsMapper,
    private val networkErrorHandler: NetworkErrorHandler
) : SettingsRepository {

    /**
     * Plain map with no eviction; only touched inside the mutex.
     */
    private val settingsCache = mutableMapOf<SettingsCacheKey, DomainSettings>()
    /**
     * Held across the network call, so concurrent callers wait instead of fetching the same key
     * twice.
     */
    private val mutex = Mutex()

    override suspend fun getSettings(
        forceRefresh: Boolean,
        locale: String,
        shippingCountryCode: ShippingCountryCode
    ): DomainSettings = mutex.withLock {
        val key = SettingsCacheKey(locale, shippingCountryCode)
        // If the refetch throws, the old cached entry stays and the exception propagates.
        if (forceRefresh) {
            settingsCache[key] = mapApiResponseToDomain(locale, shippingCountryCode)
        }
        // After a forced refresh the key is already present, so this returns the fresh value.
        settingsCache.getOrPut(key) { mapApiResponseToDomain(locale, shippingCountryCode) }
    }

    private suspend fun mapApiResponseToDomain(
        locale: String,
        shippingCountryCode: ShippingCountryCode
    ): DomainSettings = apiSettingsMapper.mapFromApi(
        networkErrorHandler.handleResponse(
            settingsDataSource.apiV2ContentsGet(
                ContentsAppSharedApi.LocaleApiV2ContentsGet.valueOf(locale),
                listOf(
                    SettingsType.FILTERS.value,
                    SettingsType.SUB_FILTERS.value,
                    SettingsType.LINKS.value,
                    SettingsType.MOBILE_SETTINGS.value,
                ).joinToString(",")
            )
        ),
        shippingCountryCode
    )

    private data class SettingsCacheKey(
        val locale: String,
        val shippingCountryCode: ShippingCountryCode
    )
}
