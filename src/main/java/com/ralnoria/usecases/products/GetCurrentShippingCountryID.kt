/*
 * Deprecated use case that returns the shipping country id stored in the preferences repository,
 * without suspending.
 */
package com.ralnoria.usecases.products

import com.ralnoria.repository.PreferencesRepository

import javax.inject.Inject

@Deprecated("Use GetCurrentShippingCountry instead")
class GetCurrentShippingCountryID @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) {

    operator fun invoke() = preferencesRepository.getShippingCountryID()

}
