/*
 * Implements LegacyPurchaseRepository by asking PurchasesSource to update the pending purchase and
 * converting the API reply into a domain PurchaseState through PurchaseStateMapper.
 */
package com.ralnoria.data.repository.purchases

import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.LegacyPurchaseRepository
import com.ralnoria.data.datasources.purchases.PurchasesSource
import com.ralnoria.data.purchase.repository.mapper.PurchaseStateMapper
import javax.inject.Inject

class LegacyPurchaseRepositoryImpl @Inject constructor(
    private val purchasesSource: PurchasesSource,
    private val purchaseStateMapper: PurchaseStateMapper
) : LegacyPurchaseRepository {
    override suspend fun updatePendingPurchase(): PurchaseState {
        // The flag is always true here; any exception from the source or the mapper reaches the
        // caller unchanged.
        return purchaseStateMapper.mapFromApi(purchasesSource.updatePendingPurchase(allIncludes = true))
    }
}
