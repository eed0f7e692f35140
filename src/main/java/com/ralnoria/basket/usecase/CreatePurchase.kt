/*
 * Creates a purchase through the repository, then updates the basket with the returned state, and
 * returns that state in a Result.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.PurchaseRepository
import javax.inject.Inject

internal class CreatePurchase @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val updateBasketWithPurchase: UpdateBasketWithPurchase,
) {

    suspend operator fun invoke(purchase: DomainBasket): Result<PurchaseState> = runCatching {
        val purchaseState = purchaseRepository.createPurchase(purchase)
        // This runs only if creation succeeded; if it throws, the Result is a failure even though
        // the purchase already exists.
        updateBasketWithPurchase(purchaseState)
        purchaseState
    }
}
