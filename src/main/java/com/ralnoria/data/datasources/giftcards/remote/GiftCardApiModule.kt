package com.ralnoria.data.datasources.giftcards.remote

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object GiftCardApiModule {

    @Provides
    @Singleton
    fun provideRemoteGiftCardSource(retrofit: Retrofit): RemoteGiftCardSource {
        // Singleton so Retrofit builds the proxy for this interface only once per graph.
        return retrofit.create(RemoteGiftCardSource::class.java)
    }
}
