package com.ralnoria.usecases.products

import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Forces a reload of the cached values: shipping countries first, then countries and the Stripe account ID in parallel.

class RefreshCache @Inject constructor(
    private val getShippingCountries: GetShippingCountries,
    val getCountries: GetCountries,
    val getStripeAccountID: GetStripeAccountID,
) {

    suspend operator fun invoke() {
        getShippingCountries(forceRefresh = true)
        // If any call here throws, coroutineScope cancels the other and rethrows. A
        // shipping-countries failure skips both parallel calls.
        coroutineScope {
            awaitAll(
                async { getCountries(forceRefresh = true) },
                async { getStripeAccountID() },
            )
        }
    }
}
