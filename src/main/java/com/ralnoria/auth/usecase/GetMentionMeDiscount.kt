/*
 * Picks a discount amount for the current shipping country, using the logged-in or guest amount
 * from the repository.
 */
package com.ralnoria.auth.usecase

import com.ralnoria.repository.CountryRepository
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import com.ralnoria.usecases.auth.IsUserLoggedIn

import javax.inject.Inject

class GetMentionMeDiscount @Inject constructor(
    private val countryRepository: CountryRepository,
    private val isUserLoggedIn: IsUserLoggedIn,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
) {
    operator fun invoke(): Double {
        // A failed or null country lookup skips the let block and falls through to 0.0.
        getCurrentShippingCountry()
            .getOrNull()
            ?.let {
                // The return inside let exits invoke directly, and exceptions from the login check
                // or repository still propagate uncaught.
                return if (isUserLoggedIn()) {
                    countryRepository.getMentionMeUserDiscountAmount(it)
                } else {
                    countryRepository.getMentionMeGuestDiscountAmount(it)
                }
            }

        return 0.0
    }
}
