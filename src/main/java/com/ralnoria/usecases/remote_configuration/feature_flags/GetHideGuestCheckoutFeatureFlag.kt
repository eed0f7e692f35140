/*
 * Fetches the HIDE_GUEST_CHECKOUT remote feature flag; all lookup work, including parsing the flag
 * into RemoteFeatureFlag.Default, happens inside the injected GetFeatureFlag use case.
 */
package com.ralnoria.usecases.remote_configuration.feature_flags

import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.usecases.remote_configuration.GetFeatureFlag
import javax.inject.Inject

class GetHideGuestCheckoutFeatureFlag @Inject constructor(
    private val getFeatureFlag: GetFeatureFlag
) {

    suspend operator fun invoke() = getFeatureFlag(
        flagId = RemoteFeatureFlagId.HIDE_GUEST_CHECKOUT,
        clazz = RemoteFeatureFlag.Default::class.java,
    )
}
