/*
 * Resolves a shipping country, either from a numeric code or from the current country, and fetches
 * its Stripe account id from the repository as a Result.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.payment_method.repository.PaymentMethodRepository
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import javax.inject.Inject

class FetchStripeAccountId @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
) {
    suspend operator fun invoke(shippingCountryId: Int? = null): Result<String?> = runCatching {
        // A given id comes first; when none is given or fromCode yields null, the current country
        // is used, and if that lookup fails the result is an IllegalArgumentException failure.
        val shippingCountry = shippingCountryId?.let {
            ShippingCountryCode.fromCode(it)
        } ?: getCurrentShippingCountry().getOrNull()
        ?:
        throw IllegalArgumentException("Invalid shipping country ID")

        paymentMethodRepository.fetchStripeAccountId(
            shippingCountry,
        )
    }
}
