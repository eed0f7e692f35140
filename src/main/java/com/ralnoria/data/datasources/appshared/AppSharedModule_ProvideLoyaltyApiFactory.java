/*
 * Provides a CodesAppSharedApi through the module method provideLoyaltyApi. It takes an ApiClient
 * from its provider and passes it to that method on the AppSharedModule singleton.
 */
package com.ralnoria.data.datasources.appshared;

import com.ralnoria.appshared.apis.CodesAppSharedApi;
import com.ralnoria.appshared.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSharedModule_ProvideLoyaltyApiFactory implements Factory<CodesAppSharedApi> {
  private final Provider<ApiClient> apiClientProvider;

  public AppSharedModule_ProvideLoyaltyApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CodesAppSharedApi get() {
    return provideLoyaltyApi(apiClientProvider.get());
  }

  public static AppSharedModule_ProvideLoyaltyApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new AppSharedModule_ProvideLoyaltyApiFactory(apiClientProvider);
  }

  public static CodesAppSharedApi provideLoyaltyApi(ApiClient apiClient) {
    // checkNotNullFromProvides makes a null module result throw a NullPointerException, so callers
    // always get a non-null CodesAppSharedApi.
    return Preconditions.checkNotNullFromProvides(AppSharedModule.INSTANCE.provideLoyaltyApi(apiClient));
  }
}
