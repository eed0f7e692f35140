/*
 * Saves a new card from a token under the current shipping country and returns it inside a Result.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.payment_method.model.DomainCard
import com.ralnoria.payment_method.repository.PaymentMethodRepository
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import javax.inject.Inject

class AddCard @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry
) {
    suspend operator fun invoke(token: String, isTemporary: Boolean): Result<DomainCard> = runCatching {
        // getOrThrow rethrows a failed country lookup inside runCatching, so addCard is skipped
        // and the caller gets a failed Result.
        val shippingCountry = getCurrentShippingCountry().getOrThrow()
        paymentMethodRepository.addCard(token, isTemporary, shippingCountry)
    }
}
