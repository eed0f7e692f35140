/*
 * Applies a code to a purchase and wraps the outcome in a Result. It resolves the purchase id,
 * calls the remote addCode, and hands the response to HandlePurchaseResponse. Prices refresh only
 * when the response echoes the code.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.basket.repository.PurchaseRepository
import javax.inject.Inject

class AddCode @Inject constructor(
    private val basketRepository: BasketRepository,
    private val purchaseRepository: PurchaseRepository,
    private val handlePurchaseResponse: HandlePurchaseResponse
) {

    suspend operator fun invoke(code: String, purchaseId: Int? = null): Result<PurchaseState> =
        kotlin.runCatching {
            // An explicit argument wins over the stored id. A stored "42" becomes 42. A
            // non-numeric stored id throws, and runCatching turns that into a failed Result.
            val purchaseId = purchaseId
                ?: basketRepository.getPurchaseId().toIntOrNull()
                ?: throw GetPurchase.NoOngoingPurchaseException()

            // The handler runs on every response, before the applied check.
            val purchase = purchaseRepository.addCode(purchaseId, code).also {
                handlePurchaseResponse(it)
            }
            // Prices are refreshed only when the purchase reports the code as applied
            if (code.equals(purchase.code?.code, true)) {
                // The check ignores case, so "SAVE10" matches "save10".
                basketRepository.refreshPrices(code)
            }

            purchase
        }

}
