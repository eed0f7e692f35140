/*
 * Loads the saved payment methods from the payment method repository and wraps either the list or
 * any thrown exception in a Result.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.payment_method.model.DomainPaymentMethod
import com.ralnoria.payment_method.repository.PaymentMethodRepository
import javax.inject.Inject

class GetSavedPaymentMethods @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository,
) {
    suspend operator fun invoke(): Result<List<DomainPaymentMethod>> = runCatching {
        paymentMethodRepository.getSavedPaymentMethods()
    }
}
