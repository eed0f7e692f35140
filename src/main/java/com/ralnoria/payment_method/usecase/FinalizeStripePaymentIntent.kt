/*
 * Finalizes a Stripe payment intent through the payment method repository, using the given
 * purchase id or else the basket's current one, and returns the outcome as a Result<Unit>.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.basket.usecase.GetPurchase
import com.ralnoria.payment_method.model.DomainPaymentMethod
import com.ralnoria.payment_method.repository.PaymentMethodRepository
import javax.inject.Inject

class FinalizeStripePaymentIntent @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val basketRepository: BasketRepository,
) {
    suspend operator fun invoke(
        paymentIntentId: Int,
        purchaseId: Int? = null,
        storeCard: Boolean = false,
        amount: Int,
        paymentMethod: DomainPaymentMethod? = null,
    ): Result<Unit> = runCatching {
        // The basket stores the purchase id as a string, so a value that does not parse as an Int
        // leads to NoOngoingPurchaseException, which is returned as a failed Result.
        val idOfPurchases = purchaseId
            ?: basketRepository.getPurchaseId().toIntOrNull()
            ?: throw GetPurchase.NoOngoingPurchaseException()

        paymentMethodRepository.finalizeStripePaymentIntent(
            paymentIntentId,
            idOfPurchases,
            storeCard,
            amount,
            paymentMethod
        )
    }
}
