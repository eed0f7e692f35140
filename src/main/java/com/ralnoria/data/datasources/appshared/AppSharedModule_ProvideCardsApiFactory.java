/*
 * Provides a CardsAppSharedApi for Dagger. The get method obtains an ApiClient from its provider
 * and passes it to provideCardsApi on the AppSharedModule singleton, and the result is
 * null-checked.
 */
package com.ralnoria.data.datasources.appshared;

import com.ralnoria.appshared.apis.CardsAppSharedApi;
import com.ralnoria.appshared.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSharedModule_ProvideCardsApiFactory implements Factory<CardsAppSharedApi> {
  private final Provider<ApiClient> apiClientProvider;

  public AppSharedModule_ProvideCardsApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CardsAppSharedApi get() {
    // A fresh ApiClient lookup happens on each call, so whether several APIs share one client
    // depends on how that provider is scoped.
    return provideCardsApi(apiClientProvider.get());
  }

  public static AppSharedModule_ProvideCardsApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new AppSharedModule_ProvideCardsApiFactory(apiClientProvider);
  }

  public static CardsAppSharedApi provideCardsApi(ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(AppSharedModule.INSTANCE.provideCardsApi(apiClient));
  }
}
