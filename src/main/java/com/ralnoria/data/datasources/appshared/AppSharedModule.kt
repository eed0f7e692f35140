/*
 * Dagger module that binds one shared ApiClient, built from the default endpoint and an
 * OkHttpClient.Builder, and derives five app-shared API interfaces from it. Every provider is
 * singleton-scoped, so the component holds one instance of each API, and all of them share the
 * client's base url and HTTP configuration.
 */
package com.ralnoria.data.datasources.appshared

import com.ralnoria.appshared.apis.CardsAppSharedApi
import com.ralnoria.appshared.apis.CodesAppSharedApi
import com.ralnoria.appshared.apis.ConfigAppSharedApi
import com.ralnoria.appshared.apis.ContentsAppSharedApi
import com.ralnoria.appshared.apis.UsersAppSharedApi
import com.ralnoria.appshared.infrastructure.ApiClient
import com.ralnoria.data.io.network.NetworkModule.DefaultEndpoint
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Declared as an object, so the module has a single stateless instance.
 */
@Module
object AppSharedModule {

    /**
     * The url is the API root (@DefaultEndpoint). Being a singleton, this one ApiClient creates
     * every Api below.
     */
    @Provides
    @Singleton
    fun provideAppSharedApiClient(
        @DefaultEndpoint url: String,
        okHttpClientBuilder: OkHttpClient.Builder
    ): ApiClient = ApiClient(url, okHttpClientBuilder)

    // Reified shorthand for creating a service from the shared API client
    private inline fun <reified T> ApiClient.createService(): T =
        createService(T::class.java)

    /**
     * Needs the ApiClient singleton above, so Dagger builds that client before any API.
     */
    @Provides
    @Singleton
    fun provideCardsApi(apiClient: ApiClient): CardsAppSharedApi =
        apiClient.createService(CardsAppSharedApi::class.java)

    @Provides
    @Singleton
    fun provideUsersApi(apiClient: ApiClient): UsersAppSharedApi =
        apiClient.createService(UsersAppSharedApi::class.java)

    /**
     * The function name differs from the type it returns. Dagger matches bindings on the
     * CodesAppSharedApi return type, not the function name.
     */
    @Provides
    @Singleton
    fun provideLoyaltyApi(apiClient: ApiClient): CodesAppSharedApi =
        apiClient.createService(CodesAppSharedApi::class.java)

    @Provides
    @Singleton
    fun provideConfigApi(apiClient: ApiClient): ConfigAppSharedApi =
        apiClient.createService(ConfigAppSharedApi::class.java)

    @Provides
    @Singleton
    fun provideContentsApi(apiClient: ApiClient): ContentsAppSharedApi =
        apiClient.createService(ContentsAppSharedApi::class.java)
}
