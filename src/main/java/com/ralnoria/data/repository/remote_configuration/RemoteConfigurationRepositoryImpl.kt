/*
 * Fronts a remote configuration source. Fetched flags are turned into typed feature objects by the
 * mapper and remembered per id, while initialisation and event tracking pass straight to the
 * source. The cache fills only as getFeature is called, so fetchedFeatures lists just the flags
 * asked for so far.
 */
package com.ralnoria.data.repository.remote_configuration

import com.ralnoria.data.datasources.remote_configuration.RemoteConfigurationSource
import com.ralnoria.data.repository.remote_configuration.mapper.RemoteFeatureMapper
import com.ralnoria.debug.model.RemoteFlagOverride
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.models.remote_configuration.RemoteUserAttributes
import com.ralnoria.repository.RemoteConfigurationRepository

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

class RemoteConfigurationRepositoryImpl @Inject constructor(
    private val remoteConfigurationSource: RemoteConfigurationSource,
    private val remoteFeatureMapper: RemoteFeatureMapper,
) : RemoteConfigurationRepository {

    /**
     * The last flag fetched for each id, as handed to its caller.
     */
    private val features = ConcurrentHashMap<RemoteFeatureFlagId, RemoteFeatureFlag>()

    /**
     * Returns a copy of the cached flags, so later fetches do not change a list already handed
     * out. Its order follows the map, not the order of fetches.
     */
    override val fetchedFeatures: List<RemoteFeatureFlag>
        get() = features.values.toList()

    /**
     * Throws until the source has been initialised, since the source holds no user before that.
     */
    override fun getOptimizelyUserId(): String =
        checkNotNull(remoteConfigurationSource.getOptimizelyUserId()) { "Remote configuration not initialised" }

    /**
     * If the source or the mapper throws, the cache is never touched and the previous flag for
     * this id is kept. A successful fetch replaces it.
     */
    override suspend fun <T : RemoteFeatureFlag> getFeature(
        featureID: RemoteFeatureFlagId,
        featureClass: Class<T>,
        userAttributes: RemoteUserAttributes,
        overrideValue: RemoteFlagOverride?
    ): T = remoteFeatureMapper.mapFromApi(
        remoteConfigurationSource.getFeature(featureID, userAttributes),
        featureClass,
        overrideValue,
    ).also { features[featureID] = it }

    override suspend fun initialise(userAttributes: RemoteUserAttributes) {
        remoteConfigurationSource.initialise(userAttributes)
    }

    override suspend fun trackEvent(event: RemoteConfigurationEvent, userAttributes: RemoteUserAttributes) {
        remoteConfigurationSource.trackEvent(event, userAttributes)
    }
}
