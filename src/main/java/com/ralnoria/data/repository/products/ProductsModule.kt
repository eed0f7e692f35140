/*
 * Dagger module that binds ProductsRepositoryImpl as the single ProductsRepository instance within
 * its singleton-scoped component.
 */
package com.ralnoria.data.repository.products

import com.ralnoria.repository.ProductsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface ProductsModule {
    @Binds @Singleton
    fun bindProductsRepository(impl: ProductsRepositoryImpl): ProductsRepository
}
