/*
 * Builds the attribute set sent with remote configuration lookups, reading device brand and
 * versions, shipping country, login state, first-run status and locale from separate sources.
 * Nothing is cached, so every call reflects current values, and an exception from any source
 * reaches the caller.
 */
package com.ralnoria.usecases.remote_configuration

import com.ralnoria.device.repository.DeviceRepository
import com.ralnoria.flags.usecase.IsFirstRun
import com.ralnoria.models.remote_configuration.RemoteUserAttributes
import com.ralnoria.repository.LocaleRepository
import com.ralnoria.usecases.auth.IsUserLoggedIn
import com.ralnoria.usecases.products.GetCurrentShippingCountryID
import javax.inject.Inject

class GetRemoteUserAttributes @Inject constructor(
    private val getCurrentShippingCountryID: GetCurrentShippingCountryID,
    private val isUserLoggedIn: IsUserLoggedIn,
    private val isFirstRun: IsFirstRun,
    private val deviceRepository: DeviceRepository,
    private val localeRepository: LocaleRepository
) {
    suspend operator fun invoke(): RemoteUserAttributes = RemoteUserAttributes(
        brand = deviceRepository.getBrand(),
        shippingCountryId = getCurrentShippingCountryID(),
        deviceType = PLATFORM,
        isLoggedIn = isUserLoggedIn(),
        isFirstAppSession = isFirstRun() == true,
        isReturningCustomer = false,
        androidVersion = deviceRepository.getAndroidVersion(),
        sdkVersion = deviceRepository.getSdkVersion(),
        appVersion = deviceRepository.getAppVersion(),
        appVersionCode = deviceRepository.getAppVersionCode(),
        locale = localeRepository.getCurrentLocale()
    )

    companion object {
        private const val PLATFORM = "mobile"
    }
}
