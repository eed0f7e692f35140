/*
 * Gathers the app language and current shipping country, then fetches settings from the
 * repository, reporting any failure as a failed Result.
 */
package com.ralnoria.settings.usecases

import com.ralnoria.settings.model.DomainSettings
import com.ralnoria.settings.repository.SettingsRepository
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import com.ralnoria.utils.LocaleProvider
import javax.inject.Inject

class GetAllSettings @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
    private val localeProvider: LocaleProvider
) {

	suspend operator fun invoke(forceRefresh: Boolean = false): Result<DomainSettings> {
		return runCatching {
            settingsRepository.getSettings(
                forceRefresh,
                localeProvider.getAppLocale().language,
                getCurrentShippingCountry().getOrThrow()
            )
		}
	}
}
