/*
 * Tells Dagger to supply OrdersRepositoryImpl wherever an OrdersRepository is injected.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.repository.OrdersRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface OrdersModule {
    /**
     * Singleton scope makes every injection share one instance within the component.
     */
    @Binds
    @Singleton
    fun bindOrdersRepository(
        ordersRepositoryImpl: OrdersRepositoryImpl
    ): OrdersRepository
}
