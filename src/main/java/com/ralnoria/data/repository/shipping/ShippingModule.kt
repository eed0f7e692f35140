/*
 * Binds both shipping repository implementations to their interfaces as singletons, so each
 * interface resolves to one shared instance within the Dagger component that includes this module.
 */
package com.ralnoria.data.repository.shipping

import com.ralnoria.repository.ShippingCountryRepository
import com.ralnoria.repository.ShippingOptionRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface ShippingModule {

    @Binds
    @Singleton
    fun bindShippingCountryRepository(shippingCountryRepositoryImpl: ShippingCountryRepositoryImpl): ShippingCountryRepository

    @Binds
    @Singleton
    fun bindShippingOptionRepository(shippingOptionRepositoryImpl: ShippingOptionRepositoryImpl): ShippingOptionRepository
}
