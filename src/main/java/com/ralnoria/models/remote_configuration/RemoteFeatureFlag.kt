/*
 * Models a remote feature flag as a sealed hierarchy: a price-checksum flag with an integer
 * tolerance, a test-automation flag with a string variable, and a default flag. Every kind shares
 * the same base fields, and the base-class helpers sort an enabled flag into control or variant by
 * its variation's number.
 */
package com.ralnoria.models.remote_configuration

sealed class RemoteFeatureFlag(
        open val id: RemoteFeatureFlagId,
        open val userId: String?,
        open val variation: RemoteFlagVariation?,
        open val experimentName: String?,
        open val apiName: String?,
        open val isEnabled: Boolean
) {
    data class PriceChecksum(
            override val id: RemoteFeatureFlagId,
            override val userId: String?,
            override val variation: RemoteFlagVariation?,
            override val experimentName: String?,
            override val apiName: String? = null,
            override val isEnabled: Boolean,
            val tolerance: Int
    ) : RemoteFeatureFlag(id, userId, variation, experimentName, apiName, isEnabled)

    data class FlagForAutomation(
            override val id: RemoteFeatureFlagId,
            override val userId: String?,
            override val variation: RemoteFlagVariation?,
            override val experimentName: String?,
            override val apiName: String? = null,
            override val isEnabled: Boolean,
            val testVariable: String
    ) : RemoteFeatureFlag(id, userId, variation, experimentName, apiName, isEnabled)

    /**
     * Only id and userId are required, so a bare Default is disabled, and both isControl and
     * isVariant return false for it.
     */
    data class Default(
            override val id: RemoteFeatureFlagId,
            override val userId: String?,
            override val variation: RemoteFlagVariation? = null,
            override val experimentName: String? = null,
            override val apiName: String? = null,
            override val isEnabled: Boolean = false
    ) : RemoteFeatureFlag(id, userId, variation, experimentName, apiName, isEnabled)

    /**
     * True only for an exact variant of 0, so a null variation or null variant is never treated as
     * control.
     */
    fun isControl(): Boolean = isEnabled && variation?.variant == 0

    /**
     * A null variant counts as 0. For example, an enabled flag with variant 2 is a variant, but
     * with a null variant it is not, and a disabled flag never is.
     */
    fun isVariant(): Boolean = isEnabled && (variation?.variant ?: 0) > 0

    /**
     * Returns null without an experiment name, even when a variation with a variant is set.
     */
    val experimentVariant: Int? get() = if (experimentName == null) null else variation?.variant
}
