/*
 * Asks the payment repository whether gift vouchers are enabled and returns its answer unchanged.
 */
package com.ralnoria.usecases.payment

import com.ralnoria.repository.PaymentRepository

import javax.inject.Inject

class IsGiftVoucherEnabledUseCase @Inject constructor(
    private val paymentRepository: PaymentRepository
) {

    operator fun invoke() = paymentRepository.isGiftVoucherEnabled()
}
