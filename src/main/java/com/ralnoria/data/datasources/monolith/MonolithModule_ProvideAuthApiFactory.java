/*
 * Supplies AuthMonolithApi by passing an ApiClient, read from the held provider, to
 * MonolithModule's provideAuthApi. The module is reached through its static INSTANCE field, so no
 * module object is passed in or stored.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.monolith.apis.AuthMonolithApi;
import com.ralnoria.monolith.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvideAuthApiFactory implements Factory<AuthMonolithApi> {
  private final Provider<ApiClient> apiClientProvider;

  public MonolithModule_ProvideAuthApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public AuthMonolithApi get() {
    return provideAuthApi(apiClientProvider.get());
  }

  public static MonolithModule_ProvideAuthApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new MonolithModule_ProvideAuthApiFactory(apiClientProvider);
  }

  public static AuthMonolithApi provideAuthApi(ApiClient apiClient) {
    // Fails with an exception if the module returns null, so get either yields an AuthMonolithApi
    // or throws.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideAuthApi(apiClient));
  }
}
