/*
 * Provides a UsersAppSharedApi for Dagger by taking an ApiClient from its provider and passing it
 * to provideUsersApi on the AppSharedModule singleton.
 */
package com.ralnoria.data.datasources.appshared;

import com.ralnoria.appshared.apis.UsersAppSharedApi;
import com.ralnoria.appshared.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSharedModule_ProvideUsersApiFactory implements Factory<UsersAppSharedApi> {
  private final Provider<ApiClient> apiClientProvider;

  public AppSharedModule_ProvideUsersApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public UsersAppSharedApi get() {
    return provideUsersApi(apiClientProvider.get());
  }

  public static AppSharedModule_ProvideUsersApiFactory create(
      Provider<ApiClient> apiClientProvider) {
    return new AppSharedModule_ProvideUsersApiFactory(apiClientProvider);
  }

  /**
   * This static helper lets callers that already have an ApiClient skip the Provider. A null
   * result from the module throws a NullPointerException here.
   */
  public static UsersAppSharedApi provideUsersApi(ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(AppSharedModule.INSTANCE.provideUsersApi(apiClient));
  }
}
