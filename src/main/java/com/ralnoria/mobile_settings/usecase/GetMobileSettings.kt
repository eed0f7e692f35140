/*
 * Reads mobile settings from the repository and wraps them in a Result, so any exception the
 * repository throws becomes a failure.
 */
package com.ralnoria.mobile_settings.usecase

import com.ralnoria.mobile_settings.repository.MobileSettingsRepository

import javax.inject.Inject

class GetMobileSettings @Inject constructor(
    private val mobileSettingsRepository: MobileSettingsRepository,
) {
    operator fun invoke() = runCatching {
        mobileSettingsRepository.getMobileSettings()
    }
}
