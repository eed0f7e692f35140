/*
 * Exposes each DAO from the singleton AppCache as its own singleton binding, so consumers can
 * inject SkuOrderingsDao or OrderDao without depending on the database class.
 */
package com.ralnoria.data.io.cache

import com.ralnoria.data.io.cache.dao.order.OrderDao
import com.ralnoria.data.io.cache.dao.ordering.SkuOrderingsDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DaosModule {

    @Provides
    @Singleton
    fun provideSkuOrderingsDao(
        appCache: AppCache
    ): SkuOrderingsDao = appCache.skuOrderingDao()

    @Provides
    @Singleton
    fun provideOrderDao(
        appCache: AppCache
    ): OrderDao = appCache.orderDao()

}
