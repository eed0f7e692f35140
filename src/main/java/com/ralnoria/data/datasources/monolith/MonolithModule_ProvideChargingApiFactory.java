/*
 * Supplies ChargingMonolithApi by taking an ApiClient from the held provider and handing it to
 * MonolithModule's provideChargingApi. Which ApiClient binding arrives is settled by how the
 * provider is wired, not by this class.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.monolith.apis.ChargingMonolithApi;
import com.ralnoria.monolith.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvideChargingApiFactory implements Factory<ChargingMonolithApi> {
  private final Provider<ApiClient> apiClientProvider;

  public MonolithModule_ProvideChargingApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ChargingMonolithApi get() {
    return provideChargingApi(apiClientProvider.get());
  }

  public static MonolithModule_ProvideChargingApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new MonolithModule_ProvideChargingApiFactory(apiClientProvider);
  }

  public static ChargingMonolithApi provideChargingApi(ApiClient apiClient) {
    // The non-null check turns a null result from the module into an immediate exception.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideChargingApi(apiClient));
  }
}
