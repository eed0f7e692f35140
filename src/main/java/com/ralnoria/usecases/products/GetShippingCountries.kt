/*
 * Loads the shipping countries and turns any thrown error into an empty list, so callers cannot
 * tell a failure from having no countries.
 */
package com.ralnoria.usecases.products

import com.ralnoria.models.DomainShippingCountry
import com.ralnoria.repository.ShippingCountryRepository
import javax.inject.Inject

class GetShippingCountries @Inject constructor(
    private val shippingCountryRepository: ShippingCountryRepository
) {
    suspend operator fun invoke(forceRefresh: Boolean = false): List<DomainShippingCountry> =
        try {
            shippingCountryRepository.getShippingCountries(forceRefresh)
        } catch (t: Throwable) {
            emptyList()
        }
}
