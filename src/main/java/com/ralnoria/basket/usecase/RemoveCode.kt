/*
 * Removes a discount code from an ongoing purchase and returns the updated purchase state, with
 * any thrown exception captured as a failed Result. The purchase response is handled before prices
 * are refreshed, and prices are refreshed only when no code remains.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.basket.repository.PurchaseRepository
import javax.inject.Inject

class RemoveCode @Inject constructor(
    private val basketRepository: BasketRepository,
    private val purchaseRepository: PurchaseRepository,
    private val handlePurchaseResponse: HandlePurchaseResponse,
) {

    /** @param code The discount code to remove. */
    suspend operator fun invoke(code: String, purchaseId: Int? = null): Result<PurchaseState> = runCatching {
        // An explicit id wins; otherwise a missing or non-numeric stored id ends in
        // NoOngoingPurchaseException.
        val purchaseIdSafe = purchaseId
            ?: basketRepository.getPurchaseId().toIntOrNull()
            ?: throw GetPurchase.NoOngoingPurchaseException()

        purchaseRepository.removeCode(purchaseIdSafe, code).also { purchase ->
            handlePurchaseResponse(purchase)

            if (purchase.code?.code == null) {
                // No code left on the purchase, so the prices are refreshed here.
                basketRepository.refreshPrices(discountCode = null)
            }
        }
    }

}
