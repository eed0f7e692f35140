/*
 * Reads the current Stripe account id from the payment method repository without suspending and
 * returns any thrown exception as a failed Result.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.payment_method.repository.PaymentMethodRepository
import javax.inject.Inject

class GetCurrentStripeAccountId @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository,
) {
    operator fun invoke(): Result<String?> = runCatching {
        paymentMethodRepository.getCurrentStripeAccountId()
    }
}
