/*
 * Dagger module that binds SkuOrderingRepositoryImpl as the SkuOrderingRepository, scoped as a
 * singleton within its component.
 */
package com.ralnoria.data.repository.sku_ordering

import com.ralnoria.repository.SkuOrderingRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface SkuOrderingModule {
    @Singleton
    @Binds
    fun bindSkuOrderingRepository(skuOrderingRepositoryImpl: SkuOrderingRepositoryImpl): SkuOrderingRepository
}
