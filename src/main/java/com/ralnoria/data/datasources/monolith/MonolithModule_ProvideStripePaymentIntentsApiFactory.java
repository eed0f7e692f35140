/*
 * Supplies StripePaymentIntentsMonolithApi to the injection graph. get reads an ApiClient from the
 * held provider and hands it to MonolithModule's provideStripePaymentIntentsApi, which is reached
 * through the module's static INSTANCE, so the factory holds no module state, only the provider.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.monolith.apis.StripePaymentIntentsMonolithApi;
import com.ralnoria.monolith.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvideStripePaymentIntentsApiFactory implements Factory<StripePaymentIntentsMonolithApi> {
  private final Provider<ApiClient> apiClientProvider;

  public MonolithModule_ProvideStripePaymentIntentsApiFactory(
      Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public StripePaymentIntentsMonolithApi get() {
    // Nothing is cached: each call resolves the provider and asks the module again, so reuse
    // depends on the provider's scope.
    return provideStripePaymentIntentsApi(apiClientProvider.get());
  }

  public static MonolithModule_ProvideStripePaymentIntentsApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new MonolithModule_ProvideStripePaymentIntentsApiFactory(apiClientProvider);
  }

  public static StripePaymentIntentsMonolithApi provideStripePaymentIntentsApi(
      ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideStripePaymentIntentsApi(apiClient));
  }
}
