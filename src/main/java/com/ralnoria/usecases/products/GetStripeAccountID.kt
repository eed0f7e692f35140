/*
 * Looks up the Stripe account ID for a shipping country, falling back to the stored preference
 * when null is passed; @JvmOverloads lets Java callers omit the argument.
 */
package com.ralnoria.usecases.products

import com.ralnoria.repository.PreferencesRepository
import com.ralnoria.repository.StripeAccountRepository
import javax.inject.Inject

class GetStripeAccountID @Inject constructor(
    private val stripeAccountRepository: StripeAccountRepository,
    private val preferencesRepository: PreferencesRepository,
) {
    @JvmOverloads
    suspend operator fun invoke(shippingCountryId: Int? = null): Int =
        stripeAccountRepository.getStripeAccountID(
            shippingCountryId ?: preferencesRepository.getShippingCountryID()
        )
}
