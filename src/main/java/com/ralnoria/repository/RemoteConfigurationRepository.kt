/*
 * Wraps a remote feature-flag service. initialise, getFeature and trackEvent each take
 * RemoteUserAttributes. getFeature returns an instance of the requested class T and accepts an
 * optional override that defaults to null. fetchedFeatures exposes the flags already held as a
 * read-only list.
 */
package com.ralnoria.repository

import com.ralnoria.debug.model.RemoteFlagOverride
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.models.remote_configuration.RemoteUserAttributes

interface RemoteConfigurationRepository {

    val fetchedFeatures: List<RemoteFeatureFlag>

    fun getOptimizelyUserId(): String

    suspend fun <T : RemoteFeatureFlag> getFeature(
        featureID: RemoteFeatureFlagId,
        featureClass: Class<T>,
        userAttributes: RemoteUserAttributes,
        overrideValue: RemoteFlagOverride? = null
    ): T

    suspend fun initialise(userAttributes: RemoteUserAttributes)

    suspend fun trackEvent(
        event: RemoteConfigurationEvent,
        userAttributes: RemoteUserAttributes
    )
}
