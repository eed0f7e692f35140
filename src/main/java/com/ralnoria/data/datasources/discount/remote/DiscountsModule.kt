/*
 * Dagger module that builds the single DiscountsApi instance from the Retrofit client qualified by
 * DefaultEndpoint, with Retrofit generating the interface implementation.
 */
package com.ralnoria.data.datasources.discount.remote

import com.ralnoria.data.io.network.NetworkModule.DefaultEndpoint
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object DiscountsModule {

    @Provides
    @Singleton
    fun provideDiscountsApi(@DefaultEndpoint retrofit: Retrofit): DiscountsApi =
        retrofit.create(DiscountsApi::class.java)
}
