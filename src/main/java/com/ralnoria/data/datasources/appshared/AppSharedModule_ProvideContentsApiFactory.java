/*
 * Provides a ContentsAppSharedApi for Dagger by taking an ApiClient from its provider and passing
 * it to provideContentsApi on the AppSharedModule singleton.
 */
package com.ralnoria.data.datasources.appshared;

import com.ralnoria.appshared.apis.ContentsAppSharedApi;
import com.ralnoria.appshared.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSharedModule_ProvideContentsApiFactory implements Factory<ContentsAppSharedApi> {
  private final Provider<ApiClient> apiClientProvider;

  public AppSharedModule_ProvideContentsApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ContentsAppSharedApi get() {
    return provideContentsApi(apiClientProvider.get());
  }

  /**
   * The create method wraps the given Provider without calling it, so the ApiClient is requested
   * only when get runs.
   */
  public static AppSharedModule_ProvideContentsApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new AppSharedModule_ProvideContentsApiFactory(apiClientProvider);
  }

  public static ContentsAppSharedApi provideContentsApi(ApiClient apiClient) {
    // A null from the module method fails here with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(AppSharedModule.INSTANCE.provideContentsApi(apiClient));
  }
}
