/*
 * Turns a FeatureVariation from the remote configuration source into the concrete
 * RemoteFeatureFlag subtype named by the caller's class token, optionally forcing its state with a
 * debug override. mapFromApi picks the subtype, copies the shared fields and reads
 * subtype-specific values from the variables map. getVariationData and toBooleanOr apply the same
 * override rule: ENABLED or DISABLED replaces the remote value, and any other override or null
 * keeps the remote value.
 */
package com.ralnoria.data.repository.remote_configuration.mapper

import com.ralnoria.data.datasources.remote_configuration.model.FeatureVariation
import com.ralnoria.debug.model.RemoteFlagOverride
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag.Default
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag.FlagForAutomation
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag.PriceChecksum
import com.ralnoria.models.remote_configuration.RemoteFlagVariation

import javax.inject.Inject

class RemoteFeatureMapper @Inject constructor() {

    fun <T : RemoteFeatureFlag> mapFromApi(
        input: FeatureVariation,
        featureClass: Class<T>,
        overrideValue: RemoteFlagOverride?
    ): T {
        // Dispatch compares exact classes, so a subclass or an unlisted flag type falls through to
        // the exception below.
        val featureFlag: RemoteFeatureFlag = when (featureClass) {
            FlagForAutomation::class.java -> {
                // testVariable is read with a hard cast, so a missing or non-String
                // "test_variable" throws instead of giving null; tolerance in the next branch
                // behaves the same way for a non-Int value.
                FlagForAutomation(
                    id = input.id,
                    userId = input.userId,
                    variation = getVariationData(input, overrideValue),
                    experimentName = input.experimentName,
                    isEnabled = toBooleanOr(overrideValue, input.isEnabled),
                    testVariable = input.variables["test_variable"] as String,
                )
            }
            PriceChecksum::class.java -> {
                PriceChecksum(
                    id = input.id,
                    userId = input.userId,
                    variation = getVariationData(input, overrideValue),
                    experimentName = input.experimentName,
                    isEnabled = toBooleanOr(overrideValue, input.isEnabled),
                    tolerance = input.variables["tolerance"] as Int,
                )
            }
            Default::class.java -> {
                // Unlike the other two flags, apiName uses a safe cast, so a missing or non-String
                // value becomes null.
                Default(
                    id = input.id,
                    userId = input.userId,
                    variation = getVariationData(input, overrideValue),
                    experimentName = input.experimentName,
                    apiName = input.variables["api_name"] as? String,
                    isEnabled = toBooleanOr(overrideValue, input.isEnabled),
                )
            }
            else -> {
                throw IllegalArgumentException("Unknown feature flag class")
            }
        }
        // This unchecked cast holds only because each branch builds the exact type that
        // featureClass names; for example, passing PriceChecksum::class.java yields a
        // PriceChecksum.
        return featureFlag as T
    }

    private fun getVariationData(
        input: FeatureVariation,
        overrideValue: RemoteFlagOverride?,
    ): RemoteFlagVariation? {
        // A null variation name produces no RemoteFlagVariation at all, even when an override is
        // set.
        return input.variation?.let { variant ->
            val index = when (overrideValue) {
                // An override pins the variant index: ENABLED gives 1 and DISABLED gives 0.
                // Otherwise the "variant" variable is used, and it is null if absent or not an
                // Int.
                RemoteFlagOverride.ENABLED -> 1
                RemoteFlagOverride.DISABLED -> 0
                else -> input.variables["variant"] as? Int
            }
            RemoteFlagVariation(
                name = variant,
                variant = index,
            )
        }
    }

    private fun toBooleanOr(
        overrideValue: RemoteFlagOverride?,
        defaultValue: Boolean
    ): Boolean {
        return when (overrideValue) {
            RemoteFlagOverride.ENABLED -> true
            RemoteFlagOverride.DISABLED -> false
            else -> defaultValue
        }
    }
}
