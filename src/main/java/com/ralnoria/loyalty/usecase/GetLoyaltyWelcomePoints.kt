/*
 * Looks up the loyalty scheme's welcome points for the current shipping country's code, returning
 * a Result instead of throwing.
 */
package com.ralnoria.loyalty.usecase

import com.ralnoria.loyalty.repository.LoyaltyRepository
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry

import javax.inject.Inject

class GetLoyaltyWelcomePoints @Inject constructor(
    private val loyaltyRepository: LoyaltyRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry
) {
    suspend operator fun invoke() = runCatching {
        // getOrThrow rethrows a failed country lookup, so runCatching reports that failure too and
        // the repository is not called.
        loyaltyRepository.getLoyaltySchemeWelcomePoints(
            getCurrentShippingCountry().getOrThrow().code
        )
    }
}
