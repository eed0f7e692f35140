/*
 * Supplies StripeSetupIntentsMonolithApi by reading an ApiClient from the held provider and
 * passing it to MonolithModule's provideStripeSetupIntentsApi. create is the static entry that
 * wraps the provider, and get is what the graph calls each time the API is injected.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.monolith.apis.StripeSetupIntentsMonolithApi;
import com.ralnoria.monolith.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvideStripeSetupIntentsApiFactory implements Factory<StripeSetupIntentsMonolithApi> {
  private final Provider<ApiClient> apiClientProvider;

  public MonolithModule_ProvideStripeSetupIntentsApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public StripeSetupIntentsMonolithApi get() {
    return provideStripeSetupIntentsApi(apiClientProvider.get());
  }

  public static MonolithModule_ProvideStripeSetupIntentsApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new MonolithModule_ProvideStripeSetupIntentsApiFactory(apiClientProvider);
  }

  public static StripeSetupIntentsMonolithApi provideStripeSetupIntentsApi(ApiClient apiClient) {
    // A null from the module method is rejected with an exception, so get returns a usable object
    // or throws.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideStripeSetupIntentsApi(apiClient));
  }
}
