/*
 * Passes a purchase state to HandlePurchaseResponse, then reconciles the discount code on the
 * purchase with the code kept in preferences. It removes the purchase's code, re-adds the stored
 * one, and refreshes basket prices when the code comes back matching. Any exception becomes a
 * failed Result.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class UpdateBasketWithPurchase @Inject constructor(
    private val basketRepository: BasketRepository,
    private val handlePurchaseResponse: HandlePurchaseResponse,
    private val preferencesRepository: PreferencesRepository,
    private val removeCode: RemoveCode,
    private val addCode: AddCode,
) {

    suspend operator fun invoke(purchaseState: PurchaseState) = runCatching {
        handlePurchaseResponse(purchaseState, false)
        // A null or non-numeric id throws and fails the Result, though the response has already
        // been handled.
        val purchaseId = purchaseState.id?.toIntOrNull() ?: throw GetPurchase.NoOngoingPurchaseException()

        val currentlyAppliedCode = preferencesRepository.currentlyAppliedDiscountCode()
        // This comparison is case-sensitive, and two nulls also match, so nothing changes.
        if (currentlyAppliedCode == purchaseState.code?.code) return@runCatching

        purchaseState.code?.code?.let { removeCode(it, purchaseId) }

        // Re-apply the locally stored code and read back the code the purchase ended up with
        val appliedCode = currentlyAppliedCode?.let {
            addCode(it, purchaseId).getOrThrow().code?.code
        }

        // Two nulls count as equal here, so an absent stored code refreshes prices with null;
        // stored "SAVE10" and returned "save10" also match.
        if (appliedCode.equals(currentlyAppliedCode, ignoreCase = true)) {
            basketRepository.refreshPrices(appliedCode)
        }
    }
}
