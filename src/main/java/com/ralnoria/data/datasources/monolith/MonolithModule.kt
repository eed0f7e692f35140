/*
 * Supplies the Dagger bindings for the monolith HTTP services: a base URL taken from the
 * environment's apiUrl, two singleton ApiClients on that URL, and one singleton service per API
 * interface. Each service comes from a client through the reified createService helper. The three
 * qualifier annotations keep the String binding and the two ApiClient bindings apart, since their
 * types alone would clash.
 */
package com.ralnoria.data.datasources.monolith

import com.ralnoria.data.datasources.environment.EnvironmentSource
import com.ralnoria.data.datasources.monolith.purchasing.PurchasingApi
import com.ralnoria.monolith.apis.AuthMonolithApi
import com.ralnoria.monolith.apis.ChargingMonolithApi
import com.ralnoria.monolith.apis.LoyaltyMonolithApi
import com.ralnoria.monolith.apis.PurchasingMonolithApi
import com.ralnoria.monolith.apis.ReviewsMonolithApi
import com.ralnoria.monolith.apis.StripePaymentIntentsMonolithApi
import com.ralnoria.monolith.apis.StripeSetupIntentsMonolithApi
import com.ralnoria.monolith.apis.UnitSkuPricingMonolithApi
import com.ralnoria.monolith.infrastructure.ApiClient
import com.ralnoria.monolith.infrastructure.Serializer
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
object MonolithModule {
    /**
     * The monolith paths start with "api/" or "v1/", so the base is the API root itself.
     */
    @Provides
    @MonolithBaseUrl
    fun provideMonolithBaseUrl(environmentSource: EnvironmentSource): String = "${environmentSource.apiUrl}/"

    /**
     * Provides the default [ApiClient].
     */
    @Provides
    @Singleton
    @DefaultApiClient
    fun provideMonolithApiClient(@MonolithBaseUrl url: String, okHttpClientBuilder: OkHttpClient.Builder): ApiClient {
        // The base URL provider is unscoped, so it is evaluated again for each client, but both
        // clients are singletons, so this happens at most twice per component.
        return ApiClient(url, okHttpClientBuilder)
    }

    /**
     * Provides an [ApiClient] whose Moshi converter writes null values instead of omitting them.
     */
    @Provides
    @Singleton
    @ApiClientWithNullSerialization
    fun provideMonolithApiClientWithNullSerialization(
        @MonolithBaseUrl url: String,
        okHttpClientBuilder: OkHttpClient.Builder
    ): ApiClient {
        // Its Moshi is built from Serializer.moshiBuilder, so it picks up whatever adapters are
        // registered there, and withNullSerialization writes null properties as JSON null instead
        // of dropping them.
        return ApiClient(
            url,
            okHttpClientBuilder,
            converterFactories = listOf<Converter.Factory>(
                ScalarsConverterFactory.create(),
                MoshiConverterFactory.create(Serializer.moshiBuilder.build()).withNullSerialization()
            )
        )
    }

    /**
     * Reified T lets each provider below infer the service class from its declared return type, so
     * provideAuthApi becomes createService(AuthMonolithApi::class.java) on the injected client.
     */
    private inline fun <reified T : Any> ApiClient.createService(): T = createService(T::class.java)

    // Charging Monolith Apis
    @Provides
    @Singleton
    fun provideChargingApi(@DefaultApiClient apiClient: ApiClient): ChargingMonolithApi = apiClient.createService()

    // Loyalty Monolith Apis
    @Provides
    @Singleton
    fun provideLoyaltyApi(@DefaultApiClient apiClient: ApiClient): LoyaltyMonolithApi = apiClient.createService()

    // Purchasing Monolith Apis
    @Provides
    @Singleton
    fun providePurchasingApi(@DefaultApiClient apiClient: ApiClient): PurchasingMonolithApi = apiClient.createService()

    /**
     * PurchasingApi is a separate interface from PurchasingMonolithApi, yet both are created on
     * the same default client.
     */
    @Provides
    @Singleton
    fun provideWorkaroundPurchasingApi(@DefaultApiClient apiClient: ApiClient): PurchasingApi = apiClient.createService()

    // Reviews Monolith Apis
    @Provides
    @Singleton
    fun provideReviewsApi(@DefaultApiClient apiClient: ApiClient): ReviewsMonolithApi = apiClient.createService()

    // Unit SKU Pricing Monolith Apis
    @Provides
    @Singleton
    fun provideUnitSkuPricingApi(@DefaultApiClient apiClient: ApiClient): UnitSkuPricingMonolithApi =
        apiClient.createService()

    // Auth Monolith Apis
    @Provides
    @Singleton
    fun provideAuthApi(@DefaultApiClient apiClient: ApiClient): AuthMonolithApi = apiClient.createService()

    /**
     * This is the only binding that takes the null-serializing client, so null fields in its
     * request objects are sent explicitly, while every other service here uses the default client.
     */
    @Provides
    @Singleton
    fun provideStripeSetupIntentsApi(@ApiClientWithNullSerialization apiClient: ApiClient): StripeSetupIntentsMonolithApi =
        apiClient.createService()
    
    @Provides
    @Singleton
    fun provideStripePaymentIntentsApi(@DefaultApiClient apiClient: ApiClient): StripePaymentIntentsMonolithApi =
        apiClient.createService()

    /**
     * BINARY retention keeps these qualifiers in the compiled classes where Dagger reads them,
     * while runtime reflection cannot see them.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ApiClientWithNullSerialization

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DefaultApiClient

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class MonolithBaseUrl
}
