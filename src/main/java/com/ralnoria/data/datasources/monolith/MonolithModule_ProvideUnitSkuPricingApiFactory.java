/*
 * Supplies UnitSkuPricingMonolithApi by taking an ApiClient from the held provider and passing it
 * to MonolithModule's provideUnitSkuPricingApi. The factory stores only that provider and resolves
 * it on every get, so it holds no ApiClient between calls.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.monolith.apis.UnitSkuPricingMonolithApi;
import com.ralnoria.monolith.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvideUnitSkuPricingApiFactory implements Factory<UnitSkuPricingMonolithApi> {
  private final Provider<ApiClient> apiClientProvider;

  public MonolithModule_ProvideUnitSkuPricingApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public UnitSkuPricingMonolithApi get() {
    return provideUnitSkuPricingApi(apiClientProvider.get());
  }

  public static MonolithModule_ProvideUnitSkuPricingApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new MonolithModule_ProvideUnitSkuPricingApiFactory(apiClientProvider);
  }

  public static UnitSkuPricingMonolithApi provideUnitSkuPricingApi(ApiClient apiClient) {
    // The module result is checked for null here, turning a missing value into an exception at
    // injection time.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideUnitSkuPricingApi(apiClient));
  }
}
