/*
 * Deletes a saved card by id under the current shipping country and reports the outcome as a
 * Result of Unit.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.payment_method.repository.PaymentMethodRepository
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import javax.inject.Inject

class DeleteCard @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val getCurrentShippingCountry: GetCurrentShippingCountry
) {
    suspend operator fun invoke(cardId: Int): Result<Unit> = runCatching {
        // getOrThrow turns a failed country lookup into a failed Result, so no delete is
        // attempted.
        val shippingCountry = getCurrentShippingCountry().getOrThrow()
        paymentMethodRepository.deleteCard(cardId, shippingCountry)
    }
}
