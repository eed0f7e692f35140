/*
 * Saves a PayPal account from a token under the current shipping country and returns it inside a
 * Result.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.payment_method.model.DomainPayPal
import com.ralnoria.payment_method.repository.PaymentMethodRepository
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import javax.inject.Inject

class AddPayPal @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry
) {
    suspend operator fun invoke(token: String, isTemporary: Boolean): Result<DomainPayPal> = runCatching {
        // A failed country lookup is rethrown here and caught by runCatching, so addPayPal is
        // never called without a country.
        val shippingCountry = getCurrentShippingCountry().getOrThrow()
        paymentMethodRepository.addPayPal(token, isTemporary, shippingCountry)
    }
}
