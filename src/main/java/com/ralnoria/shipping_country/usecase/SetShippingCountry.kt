/*
 * Stores a shipping country ID in preferences, either directly from a known ID or by matching a
 * country or locale code against the repository's country list.
 */
package com.ralnoria.shipping_country.usecase

import com.ralnoria.repository.PreferencesRepository
import com.ralnoria.repository.ShippingCountryRepository
import javax.inject.Inject

class SetShippingCountry @Inject constructor(
        private val preferencesRepository: PreferencesRepository,
        private val shippingCountryRepository: ShippingCountryRepository,
) {
    operator fun invoke(id: Int) {
        preferencesRepository.setShippingCountryID(id)
    }

    /**
     * Leaves preferences unchanged when no country matches; a failure while loading countries is
     * swallowed and treated as an empty list.
     */
    operator suspend fun invoke(countryCode: String) {
        // Uses the region part of a tag such as "de-AT", otherwise the code itself
        val sanitisedCode = countryCode.split("-").getOrNull(1) ?: countryCode.split("-").getOrNull(0) ?: countryCode
        val allCountries = runCatching {
            shippingCountryRepository.getShippingCountries(forceRefresh = false)
        }.getOrNull() ?: emptyList()
        // Matching ignores case and skips countries whose countryCode is null, so "de-AT" selects
        // an entry with countryCode "at" or "AT".
        allCountries.firstOrNull { it.countryCode?.lowercase() == sanitisedCode.lowercase() }?.let { selectedCountry ->
            preferencesRepository.setShippingCountryID(selectedCountry.id)
        }
    }
}
