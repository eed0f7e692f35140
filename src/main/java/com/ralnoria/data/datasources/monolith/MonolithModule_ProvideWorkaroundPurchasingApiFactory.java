/*
 * Supplies the PurchasingApi type from the monolith purchasing subpackage, using the same
 * ApiClient input as the PurchasingMonolithApi factory. get reads the client from the held
 * provider and passes it to MonolithModule's provideWorkaroundPurchasingApi, so the graph holds
 * two purchasing bindings of different types.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.data.datasources.monolith.purchasing.PurchasingApi;
import com.ralnoria.monolith.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvideWorkaroundPurchasingApiFactory implements Factory<PurchasingApi> {
  private final Provider<ApiClient> apiClientProvider;

  public MonolithModule_ProvideWorkaroundPurchasingApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PurchasingApi get() {
    return provideWorkaroundPurchasingApi(apiClientProvider.get());
  }

  public static MonolithModule_ProvideWorkaroundPurchasingApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new MonolithModule_ProvideWorkaroundPurchasingApiFactory(apiClientProvider);
  }

  public static PurchasingApi provideWorkaroundPurchasingApi(ApiClient apiClient) {
    // A null from the module ends in an exception here rather than being handed to the code that
    // injects PurchasingApi.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideWorkaroundPurchasingApi(apiClient));
  }
}
