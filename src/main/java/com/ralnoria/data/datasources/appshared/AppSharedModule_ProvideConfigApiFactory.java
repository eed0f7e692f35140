/*
 * Provides a ConfigAppSharedApi for Dagger by taking an ApiClient from its provider and passing it
 * to provideConfigApi on the AppSharedModule singleton.
 */
package com.ralnoria.data.datasources.appshared;

import com.ralnoria.appshared.apis.ConfigAppSharedApi;
import com.ralnoria.appshared.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSharedModule_ProvideConfigApiFactory implements Factory<ConfigAppSharedApi> {
  private final Provider<ApiClient> apiClientProvider;

  public AppSharedModule_ProvideConfigApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ConfigAppSharedApi get() {
    return provideConfigApi(apiClientProvider.get());
  }

  public static AppSharedModule_ProvideConfigApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new AppSharedModule_ProvideConfigApiFactory(apiClientProvider);
  }

  public static ConfigAppSharedApi provideConfigApi(ApiClient apiClient) {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException, so this method never returns null.
    return Preconditions.checkNotNullFromProvides(AppSharedModule.INSTANCE.provideConfigApi(apiClient));
  }
}
