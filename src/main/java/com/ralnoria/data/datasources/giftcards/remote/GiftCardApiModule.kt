/*
 * Exposes the gift card Retrofit service as a Dagger singleton, built from the Retrofit instance
 * qualified as the default endpoint.
 */
package com.ralnoria.data.datasources.giftcards.remote

import com.ralnoria.data.io.network.NetworkModule.DefaultEndpoint
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object GiftCardApiModule {

    @Provides
    @Singleton
    fun provideRemoteGiftCardSource(@DefaultEndpoint retrofit: Retrofit): RemoteGiftCardSource {
        return retrofit.create(RemoteGiftCardSource::class.java)
    }
}
