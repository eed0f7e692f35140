/*
 * Applies the user's credit choice to the current purchase and then reconciles the basket with the
 * purchase state that comes back.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.basket.repository.PurchaseRepository
import javax.inject.Inject

class UpdatePurchaseCredit @Inject constructor(
    private val basketRepository: BasketRepository,
    private val purchaseRepository: PurchaseRepository,
    private val updateBasketWithPurchase: UpdateBasketWithPurchase
) {
    suspend operator fun invoke(useCredit: Boolean) = runCatching {
        // If the toInt conversion throws, the Result fails before credit is updated.
        val purchaseId = basketRepository.getPurchaseId().toInt()
        purchaseRepository.updateCredit(purchaseId, useCredit).also {
            // The inner Result is ignored, and the updated purchase state is returned.
            updateBasketWithPurchase(it)
        }
    }
}
