/*
 * Binds DeliveryRepositoryImpl as the single shared DeliveryRepository implementation in the
 * Dagger graph.
 */
package com.ralnoria.data.repository.delivery

import com.ralnoria.repository.DeliveryRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface DeliveryModule {
    @Singleton
    @Binds
    fun bindDeliveryRepository(deliveryRepositoryImpl: DeliveryRepositoryImpl): DeliveryRepository
}
