/*
 * Dagger module that provides a @Singleton-scoped RemoteOrderSource, which Retrofit implements
 * from the interface using the Retrofit instance qualified with DefaultEndpoint.
 */
package com.ralnoria.data.datasources.orders.remote

import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import com.ralnoria.data.io.network.NetworkModule.DefaultEndpoint
import dagger.Module

@Module
internal object OrdersApiModule {

    @Provides
    @Singleton
    fun provideOrdersSource(@DefaultEndpoint retrofit: Retrofit): RemoteOrderSource =
        retrofit.create(RemoteOrderSource::class.java)
}
