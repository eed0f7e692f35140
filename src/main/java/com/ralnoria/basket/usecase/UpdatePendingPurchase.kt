/*
 * Fetches the pending purchase from the legacy repository and runs it through
 * UpdateBasketWithPurchase.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.LegacyPurchaseRepository
import javax.inject.Inject

class UpdatePendingPurchase @Inject constructor(
    private val legacyPurchaseRepository: LegacyPurchaseRepository,
    private val updateBasketWithPurchase: UpdateBasketWithPurchase
) {
    suspend operator fun invoke() = runCatching {
        legacyPurchaseRepository.updatePendingPurchase().also {
            // This call's own Result is not inspected, so the outer Result still carries the
            // purchase state.
            updateBasketWithPurchase(it)
        }
    }
}
