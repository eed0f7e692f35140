/*
 * Fetches a Braintree token from the payment method repository for the current shipping country
 * and returns it as a Result.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.payment_method.repository.PaymentMethodRepository
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import javax.inject.Inject

class FetchBraintreeToken @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
) {
    suspend operator fun invoke(): Result<String?> = runCatching {
        // A failed country lookup is rethrown here, so runCatching returns that failure and the
        // repository is never called.
        val shippingCountry = getCurrentShippingCountry()
            .getOrThrow()

        paymentMethodRepository.getBraintreeToken(
            shippingCountry,
        )
    }
}
