/*
 * Holds one evaluated remote feature flag: its id, optional user, variation and experiment name,
 * enabled state, and variable map.
 */
package com.ralnoria.data.datasources.remote_configuration.model

import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId

data class FeatureVariation(
        val id: RemoteFeatureFlagId,
        val userId: String?,
        val variation: String?,
        val experimentName: String?,
        val isEnabled: Boolean,
        val variables: Map<String, Any>
)
