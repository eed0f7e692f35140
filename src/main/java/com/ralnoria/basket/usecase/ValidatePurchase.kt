/*
 * Asks the purchase repository to validate a purchase by id, with an optional payment method, and
 * returns a Result in which any thrown exception becomes a failure.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.repository.PurchaseRepository
import com.ralnoria.payment_method.model.DomainPaymentMethod
import javax.inject.Inject

class ValidatePurchase @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
) {

    suspend operator fun invoke(
        purchaseId: Int,
        paymentMethod: DomainPaymentMethod? = null,
    ): Result<Unit> = runCatching {
        purchaseRepository.validatePurchase(
            purchaseId,
            paymentMethod,
        )
    }

}
