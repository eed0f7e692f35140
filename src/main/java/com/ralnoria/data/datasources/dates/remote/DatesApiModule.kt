package com.ralnoria.data.datasources.dates.remote

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
object DatesApiModule {

    /**
     * Singleton, so every injection shares one Retrofit proxy built from the interface
     * annotations.
     */
    @Provides
    @Singleton
    fun provideRemoteDatesSource(retrofit: Retrofit): RemoteDatesSource =
        retrofit.create(RemoteDatesSource::class.java)

}
