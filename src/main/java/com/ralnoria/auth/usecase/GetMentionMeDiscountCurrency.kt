/*
 * Looks up the discount currency for the current shipping country through the repository.
 */
package com.ralnoria.auth.usecase

import com.ralnoria.repository.CountryRepository
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry

import javax.inject.Inject

class GetMentionMeDiscountCurrency @Inject constructor(
    private val countryRepository: CountryRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
) {
    operator fun invoke(): String {
        getCurrentShippingCountry()
            .getOrNull()
            ?.let {
                return countryRepository.getMentionMeDiscountCurrency(it)
            }

        // An empty string, not null, is returned when the shipping country lookup fails or yields
        // null.
        return ""
    }
}
