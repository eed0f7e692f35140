/*
 * Creates a Stripe payment intent for a purchase. It first checks that a purchase id can be found
 * and that the basket has orders. Every failure comes back as a failed Result.
 */
package com.ralnoria.payment_method.usecase

import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.basket.usecase.GetPurchase
import com.ralnoria.payment_method.model.DomainPaymentMethod
import com.ralnoria.payment_method.model.StripePaymentIntent
import com.ralnoria.payment_method.repository.PaymentMethodRepository
import javax.inject.Inject

class CreateStripePaymentIntent @Inject constructor(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val basketRepository: BasketRepository
) {
    suspend operator fun invoke(purchaseId: Int? = null, storeCard: Boolean = false, paymentMethod: DomainPaymentMethod? = null): Result<StripePaymentIntent> =
        runCatching {
            // A given purchaseId wins. Otherwise the stored id is parsed, and a missing or
            // non-numeric value such as "abc" throws NoOngoingPurchaseException.
            val purchaseId = purchaseId ?:
                basketRepository.getPurchaseId().toIntOrNull() ?:
                throw GetPurchase.NoOngoingPurchaseException()

            val orders = basketRepository.getOrders()
            // An empty order list also counts as no ongoing purchase, even when the id is valid.
            if (orders.isEmpty()) throw GetPurchase.NoOngoingPurchaseException()

            paymentMethodRepository.createStripePaymentIntent(purchaseId, storeCard, paymentMethod)
        }
}
