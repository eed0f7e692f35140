/*
 * Returns the payment repository's getScaEnabledMyAccount flag as a Result, with any exception
 * returned as a failure.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.repository.PaymentRepository
import javax.inject.Inject

class IsScaMyAccountEnabled @Inject constructor(
    private val paymentRepository: PaymentRepository,
) {
    operator fun invoke(): Result<Boolean> = runCatching {
        paymentRepository.getScaEnabledMyAccount()
    }
}
