/*
 * Provides one shared RemoteSkuOrderingsSource from the Retrofit bound to PersonalisationEndpoint.
 */
package com.ralnoria.data.datasources.ordering.remote

import com.ralnoria.data.io.network.NetworkModule.PersonalisationEndpoint
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object OrderingApiModule {

    @Provides
    @Singleton
    fun providePersonalisationSkuOrdering(@PersonalisationEndpoint retrofit: Retrofit?): RemoteSkuOrderingsSource? {
        // Yields null when that Retrofit is null, so consumers must handle a missing source.
        return retrofit?.create(RemoteSkuOrderingsSource::class.java)
    }
}
