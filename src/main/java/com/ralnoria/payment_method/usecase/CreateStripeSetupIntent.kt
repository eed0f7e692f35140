/*
 * Asks the repository for a Stripe setup intent string for the current shipping country and wraps
 * the outcome in a Result.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.payment_method.repository.PaymentMethodRepository
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import javax.inject.Inject

class CreateStripeSetupIntent @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry
) {
    suspend operator fun invoke(): Result<String> = runCatching {
        // A failed country lookup is rethrown and becomes a failed Result before the repository is
        // called.
        val shippingCountry = getCurrentShippingCountry().getOrThrow()
        paymentMethodRepository.createStripeSetupIntent(shippingCountry)
    }
}
