/*
 * Reads the stored shipping country ID and resolves it to a ShippingCountryCode, returning the
 * outcome as a Result instead of throwing.
 */
package com.ralnoria.shipping_country.usecase

import com.ralnoria.repository.PreferencesRepository
import com.ralnoria.shipping_country.model.ShippingCountryCode
import javax.inject.Inject

class GetCurrentShippingCountry @Inject constructor(private val preferencesRepository: PreferencesRepository) {
    /**
     * runCatching also captures exceptions from the preferences read; an ID with no matching
     * entry, such as 3, becomes a failure.
     */
    operator fun invoke(): Result<ShippingCountryCode> = runCatching {
        ShippingCountryCode.fromCode(preferencesRepository.getShippingCountryID())
            ?: throw UnregonizedShippingCountry()
    }

    class UnregonizedShippingCountry : Exception("Unrecognized shipping country")
}
