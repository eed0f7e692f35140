/*
 * Fetches the PRICE_CHECKSUM remote flag through GetFeatureFlag, typed as
 * RemoteFeatureFlag.PriceChecksum rather than Default.
 */
package com.ralnoria.usecases.remote_configuration.feature_flags

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.usecases.remote_configuration.GetFeatureFlag
import javax.inject.Inject

class GetPriceChecksumFeatureFlag @Inject constructor(
    private val getFeatureFlag: GetFeatureFlag
) {
    /**
     * The class token passed here must match the declared Result type, and the delegate's Result,
     * including any failure, is returned unchanged.
     */
    suspend operator fun invoke(): Result<RemoteFeatureFlag.PriceChecksum> =
        getFeatureFlag(
            flagId = RemoteFeatureFlagId.PRICE_CHECKSUM,
            clazz = RemoteFeatureFlag.PriceChecksum::class.java
        )
}
