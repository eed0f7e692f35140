/*
 * Removes one order from the current purchase, then applies the returned purchase state to the
 * basket before reporting it.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.basket.repository.PurchaseRepository
import javax.inject.Inject

class DeletePurchaseOrder @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val basketRepository: BasketRepository,
    private val updateBasketWithPurchase: UpdateBasketWithPurchase,
) {
    suspend operator fun invoke(orderId: Int): Result<PurchaseState> {
        return try {
            // The removal call takes the stored basket configs along with the order id.
            val basketConfigs = basketRepository.retrieveBasket().basketConfigs
            val deleteResult = purchaseRepository.removeOrder(basketConfigs, orderId)

            // This runs after the removal. If it throws, the caller gets a failure even though
            // removeOrder has already completed.
            updateBasketWithPurchase(deleteResult)

            Result.success(deleteResult)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }
}
