/*
 * Makes Dagger supply one shared BasketRepositoryImpl wherever a BasketRepository is injected.
 */
package com.ralnoria.data.repository.basket

import com.ralnoria.basket.repository.BasketRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface BasketModule {

    @Singleton
    @Binds
    fun bindBasketRepository(basketRepositoryImpl: BasketRepositoryImpl): BasketRepository
}
