/*
 * Supplies PurchasingMonolithApi by reading an ApiClient from the held provider and passing it to
 * MonolithModule's providePurchasingApi. A separate factory in this package supplies a different
 * PurchasingApi type from the same ApiClient input, so the two are distinct bindings.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.monolith.apis.PurchasingMonolithApi;
import com.ralnoria.monolith.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvidePurchasingApiFactory implements Factory<PurchasingMonolithApi> {
  private final Provider<ApiClient> apiClientProvider;

  public MonolithModule_ProvidePurchasingApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PurchasingMonolithApi get() {
    return providePurchasingApi(apiClientProvider.get());
  }

  public static MonolithModule_ProvidePurchasingApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new MonolithModule_ProvidePurchasingApiFactory(apiClientProvider);
  }

  public static PurchasingMonolithApi providePurchasingApi(ApiClient apiClient) {
    // The non-null check makes get throw, rather than return null, if the module yields nothing.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.providePurchasingApi(apiClient));
  }
}
