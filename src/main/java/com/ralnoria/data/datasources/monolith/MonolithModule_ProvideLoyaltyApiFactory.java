/*
 * Supplies LoyaltyMonolithApi by passing an ApiClient from the held provider to MonolithModule's
 * provideLoyaltyApi. create stores the provider once, and each get resolves it again and asks the
 * module for an API object.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.monolith.apis.LoyaltyMonolithApi;
import com.ralnoria.monolith.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvideLoyaltyApiFactory implements Factory<LoyaltyMonolithApi> {
  private final Provider<ApiClient> apiClientProvider;

  public MonolithModule_ProvideLoyaltyApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public LoyaltyMonolithApi get() {
    return provideLoyaltyApi(apiClientProvider.get());
  }

  public static MonolithModule_ProvideLoyaltyApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new MonolithModule_ProvideLoyaltyApiFactory(apiClientProvider);
  }

  public static LoyaltyMonolithApi provideLoyaltyApi(ApiClient apiClient) {
    // Called by get and usable on its own with an existing ApiClient; a null from the module ends
    // in an exception instead of a return.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideLoyaltyApi(apiClient));
  }
}
