/*
 * Declares one suspend call that updates the pending purchase and returns its state.
 */
package com.ralnoria.basket.repository

import com.ralnoria.basket.model.PurchaseState

interface LegacyPurchaseRepository {
    suspend fun updatePendingPurchase(): PurchaseState
}
