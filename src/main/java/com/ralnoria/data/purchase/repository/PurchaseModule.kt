/*
 * Tells Dagger to supply one shared PurchaseRepositoryImpl wherever a PurchaseRepository is
 * injected.
 */
package com.ralnoria.data.purchase.repository

import com.ralnoria.basket.repository.PurchaseRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal interface PurchaseModule {

    @Binds
    @Singleton
    fun bindPurchaseRepository(purchaseRepositoryImpl: PurchaseRepositoryImpl): PurchaseRepository
}
