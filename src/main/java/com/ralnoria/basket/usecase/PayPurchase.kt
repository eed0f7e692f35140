/*
 * Pays for a purchase and returns a purchase timer, with any exception returned as a failed
 * Result.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.PurchaseTimer
import com.ralnoria.basket.repository.PurchaseRepository
import com.ralnoria.payment_method.model.DomainPaymentMethod
import javax.inject.Inject

class PayPurchase @Inject constructor(
    private val createPurchaseTimer: CreatePurchaseTimer,
    private val purchaseRepository: PurchaseRepository
) {
    suspend operator fun invoke(
        purchaseId: Int,
        paymentMethod: DomainPaymentMethod,
        saveCard: Boolean? = null
    ): Result<PurchaseTimer> = runCatching {
        val timer = createPurchaseTimer.invoke()
        purchaseRepository.payPurchase(purchaseId, paymentMethod, saveCard)
        // A timer failure surfaces only after the payment call returns, and a payment exception
        // ends the call before this line runs.
        timer.getOrThrow()
    }
}
