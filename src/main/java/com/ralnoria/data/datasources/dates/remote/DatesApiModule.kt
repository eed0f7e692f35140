/*
 * Dagger module that builds one shared RemoteDatesSource from the Retrofit instance qualified as
 * DefaultEndpoint, so Retrofit implements the interface's HTTP calls.
 */
package com.ralnoria.data.datasources.dates.remote

import com.ralnoria.data.io.network.NetworkModule.DefaultEndpoint
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
object DatesApiModule {

    @Provides
    @Singleton
    fun provideRemoteDatesSource(@DefaultEndpoint retrofit: Retrofit): RemoteDatesSource =
        retrofit.create(RemoteDatesSource::class.java)

}
