/*
 * Dagger module that binds LegacyPurchaseRepositoryImpl as LegacyPurchaseRepository, so one shared
 * instance serves the Singleton-scoped component.
 */
package com.ralnoria.data.repository.purchases

import com.ralnoria.basket.repository.LegacyPurchaseRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface LegacyPurchaseModule {
    @Binds
    @Singleton
    fun bindPurchaseRepository(legacyPurchaseRepositoryImpl: LegacyPurchaseRepositoryImpl): LegacyPurchaseRepository
}
