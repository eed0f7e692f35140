/*
 * Dagger module binding UnitSkuPricingImpl's repository as UnitSkuPricingRepository, scoped
 * singleton so injection shares one instance.
 */
package com.ralnoria.data.unit_sku_pricing

import com.ralnoria.unit_sku_pricing.repository.UnitSkuPricingRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface UnitSkuPricingModule {

    @Binds
    @Singleton
    fun bindUnitSkuPricingRepository(
        unitSkuPricingRepositoryImpl: UnitSkuPricingRepositoryImpl,
    ): UnitSkuPricingRepository
}
